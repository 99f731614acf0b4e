/*
 * Tests the queue rules directly on RecordingFiles.cloudStorage and RecordingFiles.playback, with
 * no UI. The playback callbacks (queueHead, pendingRangeStart, pendingRangeEnd, onFinished) are
 * invoked by hand. step idles the main looper afterwards, so the selection they post is done
 * before nowPlaying is read. queueLoadMore is a global, so tearDown clears it along with TestApp.
 */
package app.practice

import android.os.Looper
import android.os.SystemClock
import app.stats.VolumeStore
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.audio.queueLoadMore
import app.stats.RecordingFiles
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.data.model.MaterialItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The queue's next/previous rules (ControlAction kinds 0-4, as the player bar and the session use them). */
@RunWith(AndroidJUnit4::class)
class PlaybackQueueTest {
    init { TestApp.server }

    /**
     * A getter, so each access reads the current object.
     */
    private val queue get() = RecordingFiles.cloudStorage
    private val playback get() = RecordingFiles.playback

    @After
    fun tearDown() { queueLoadMore = null; TestApp.reset() }

    private fun item(id: Long) = MaterialItem(id, "M$id", "zh", "en", "B1", "http://127.0.0.1:9/$id.wav", "")
    private fun now() = playback.nowPlaying.value?.id
    private fun step(action: () -> Any?) { action(); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun endsStopWithoutLoopAndWrapWithIt() {
        queue.setItems(listOf(item(1), item(2)), false)
        queue.select(item(2))
        // At the last item with the loop off, queueHead gives false.
        assertEquals(false, playback.queueHead!!.invoke())
        // Next at the end with the loop off stays on item 2.
        step { playback.pendingRangeStart!!.invoke() }
        assertEquals(2L, now())
        queue.settings.loopQueueState.value = true
        // With the loop on, queueHead turns true and next wraps from 2 to 1.
        assertEquals(true, playback.queueHead!!.invoke())
        step { playback.pendingRangeStart!!.invoke() }
        assertEquals(1L, now())
        // Previous at the first item wraps to the last.
        step { playback.pendingRangeEnd!!.invoke() }
        assertEquals(2L, now())
    }

    @Test
    fun switchingKeepsProgressAndReportsPlayTime() {
        api.network.ApiConfig.authToken = TestApp.server.createAccount("q@example.com", "secret123")
        queue.setItems(listOf(item(7), item(8)), false)
        queue.select(item(7))
        // Simulates item 7 played to 30 000 of 100 000 ms and started 5 s before the switch.
        playback.trackedMediaId = 7
        playback.playStartMs = SystemClock.elapsedRealtime()
        playback.durationFlow.value = 100_000
        playback.positionFlow.value = 30_000
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        queue.select(item(8))
        // Switching away stores 7's progress as a fraction: 30 000 / 100 000 = 0.3.
        assertEquals(0.3f, VolumeStore.volumeFlowWrapper.value[7L])
        val deadline = System.currentTimeMillis() + 10_000
        // The play report arrives asynchronously, so the loop polls real time for up to 10 s.
        while (TestApp.server.requests("/stats/play").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // The report carries the 5000 ms that passed on the shadow clock.
        assertTrue(TestApp.server.requests("/stats/play").single().contains("5000"))
    }

    @Test
    fun nextAtTheEndLoadsMoreFirst() {
        // The list is set with the flag true, unlike the other tests.
        queue.setItems(listOf(item(1)), true)
        queue.select(item(1))
        // The loader replaces the list with [1, 2].
        queueLoadMore = { queue.setItems(listOf(item(1), item(2)), false) }
        // With the flag set, queueHead is true at the last item even though the loop is off.
        assertEquals(true, playback.queueHead!!.invoke())
        // Finishing the last item calls queueLoadMore first, then moves on to the newly loaded
        // item 2.
        step { playback.onFinished!!.invoke() }
        assertEquals(2L, now())
    }
}
