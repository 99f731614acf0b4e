package repository

/** The chat calls go through the app's one API client. */
typealias ChatRepository = api.ApiClient
