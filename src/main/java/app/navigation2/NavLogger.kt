/*
 * Writes info-level messages to the Android Log under the tag NavController.
 */
package app.navigation2

import android.util.Log

object NavLogger {
    fun logInfo(message: String) {
        Log.i("NavController", message)
    }
}
