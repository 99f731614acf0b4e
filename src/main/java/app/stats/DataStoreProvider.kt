/*
 * Builds one Preferences DataStore backed by the "settings" file and gives every caller that same
 * instance. The first call creates it under a lock, and later calls return the volatile cached
 * field without locking.
 */
package app.stats

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object DataStoreProvider {
    private val lock = Any()
    /**
     * Always yields an empty list, so the store opens with no migrations.
     */
    private val migrationsProvider: (Context) -> List<DataMigration<Preferences>> = { emptyList() }
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    @Volatile private var cachedStore: DataStore<Preferences>? = null
    fun getDataStore(context: Context): DataStore<Preferences> {
        // Fast path without locking; volatile makes a store set by another thread visible here.
        cachedStore?.let { return it }
        synchronized(lock) {
            // Checked again inside the lock so two threads that both miss the fast path create
            // only one store.
            if (cachedStore == null) {
                // The file lambda captures the application context, not the caller's context.
                val ctx = context.applicationContext
                @Suppress("UNCHECKED_CAST")
                val migrations = migrationsProvider(ctx)
                cachedStore = PreferenceDataStoreFactory.create(
                    migrations = migrations,
                    scope = scope,
                    produceFile = { ctx.preferencesDataStoreFile("settings") }
                )
            }
            return cachedStore!!
        }
    }
}
