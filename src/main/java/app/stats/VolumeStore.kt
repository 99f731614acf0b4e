package app.stats

import android.content.SharedPreferences
import app.di.DependencyProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps a volume map per id in a StateFlow and saves each change to SharedPreferences.
 */
object VolumeStore {
    private val prefsLazy = lazy(DependencyProvider(12))
    private val volumeFlow = MutableStateFlow<Map<Long, Float>>(emptyMap())
    private var volumeLoaded = false
    val volumeFlowWrapper: StateFlow<Map<Long, Float>> = volumeFlow.asStateFlow()

    fun setVolume(v: Float, mid: Long) {
        // On the first call, loads every stored entry whose key parses as a Long and whose value
        // is a Float, replacing the flow's contents.
        if (!volumeLoaded) { volumeLoaded = true; val init = HashMap<Long,Float>(); (prefsLazy.value as SharedPreferences).all.forEach { (k,v) -> val l = k.toLongOrNull(); val f = v as? Float; if (l != null && f != null) init[l] = f }; volumeFlow.value = init }
        // Clamps to the range 0 to 1, so 1.5 is stored as 1. An unchanged value returns without
        // emitting or writing.
        val c = v.coerceIn(0f, 1f); val cur = volumeFlow.value[mid]; if (cur != null && cur == c) return
        // Publishes a new map instead of changing the old one, so collectors receive a distinct
        // value.
        volumeFlow.value = volumeFlow.value.let { if (it.isEmpty()) java.util.Collections.singletonMap(mid, c) else LinkedHashMap(it).also { m -> m[mid] = c } }
        (prefsLazy.value as SharedPreferences).edit().putFloat(mid.toString(), c).apply()
    }
}
