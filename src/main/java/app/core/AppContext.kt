package app.core

import android.content.Context
import app.stats.RecordingFiles

/** The application context, as callers in the home imports name it. */
val appContext: Context get() = RecordingFiles.appContext
