package api.network

/** The callers name the one Retrofit service by these names too. */
typealias Repository = ApiService
