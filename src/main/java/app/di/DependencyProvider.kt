package app.di

import android.content.Context
import api.network.ApiConfig
import app.stats.RecordingFiles as ServiceLocator
import remote.AuthState
import java.util.UUID
import kotlin.random.Random

/**
 * Produces a value chosen by index on each call.
 */
class DependencyProvider(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // Each call produces a fresh random id.
        1 -> UUID.randomUUID().toString()
        2 -> Unit
        // The range is 65536..Int.MAX_VALUE inclusive, because 2147418112 + 65535 equals
        // Int.MAX_VALUE. It never overflows and never goes below 65536.
        10 -> Random.nextInt(2147418112) + 65536
        11 -> ServiceLocator.appContext.getSharedPreferences("stats_pending", Context.MODE_PRIVATE)
        12 -> ServiceLocator.appContext.getSharedPreferences("play_progress", Context.MODE_PRIVATE)
        14 -> {
            // Clears the stored token and marks the session unauthenticated.
            val auth = ServiceLocator.auth
            // When the session is already unauthenticated, the call changes nothing.
            if (auth.state.value != AuthState.UNAUTHENTICATED) {
                ApiConfig.authToken = null
                auth.state.value = AuthState.UNAUTHENTICATED
            }
            Unit
        }
        15 -> ServiceLocator.appContext.getSharedPreferences("stats", Context.MODE_PRIVATE)
        // The other indices were library providers, served by the libraries themselves.
        else -> null
    }
}
