/*
 * Keeps a list of material items in a state flow and ties it to a PlaybackController, whose five
 * callback slots are filled at construction with ControlAction values numbered 0 to 4. Property
 * initializers run before init, so the scope, item flow and flags already exist when the callbacks
 * are registered.
 */
package app.audio

import app.settings.UserPreferences
import club.dorvevex.linva.data.model.MaterialItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import app.audio.ControlAction as ControllerCallback

class PlaybackController2(
    val playback: PlaybackController,
    @JvmField
    val settings: UserPreferences
) {
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main)
    @JvmField
    val _items = MutableStateFlow<List<MaterialItem>>(emptyList())
    @Volatile
    @JvmField
    var isItemsPending = false
    var loadJob: kotlinx.coroutines.Job? = null

    init {
        playback.onFinished = { ControllerCallback(this, 0).invoke() }
        playback.pendingRangeStart = ControllerCallback(this, 1)
        playback.pendingRangeEnd = ControllerCallback(this, 2)
        playback.queueHead = ControllerCallback(this, 3)
        playback.queueTail = ControllerCallback(this, 4)
    }

    fun setItems(list: List<MaterialItem>, pending: Boolean) {
        _items.value = list
        isItemsPending = pending
    }

    fun indexOfSelected(): Int {
        // With no current media info the result is -1; otherwise it is the list position of the
        // matching id, also -1 when absent, e.g. ids [a, b, c] with b playing gives 1.
        val selectedId = playback.mediaInfoFlow.value?.id ?: return -1
        return _items.value.indexOfFirst { it.id == selectedId }
    }

    /**
     * Starts playback for the given material.
     */
    fun select(material: MaterialItem) {
        val mediaId = material.id
        val newInfo = NowPlaying(mediaId, material.title, material.source_lang, material.target_lang)
        val previousId = playback.trackedMediaId
        // Session stats are reported only when switching to a different id, and before the new
        // info is published and loading starts, so reselecting the playing item skips the report.
        if (mediaId != previousId)
            playback.reportSessionStats()
        playback.mediaInfoFlow.value = newInfo
        playback.loadUrl(material.audio_url, playWhenReady = true)
    }
}
