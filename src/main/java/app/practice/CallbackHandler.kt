/*
 * Routes one untyped callback to a player operation picked by the constructor's mode, so the
 * argument must have the type that mode expects.
 */
package app.practice

import app.audio.PlaybackController
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.SentenceItem

// --------- Callback handlers ----------
class CallbackHandler(
  private val playback: PlaybackController,
  private val mode: Int,
) : (Any?) -> Any? {
  /**
   * Modes 1 and any unlisted value pause the shared recording playback and return a stop action.
   * Modes 0, 2 and 3 act on the given controller and return Unit.
   */
  override fun invoke(p: Any?): Any? {
    when (mode) {
      0 -> playback.setSpeed(p as Float)
      1 -> { RecordingFiles.playback.pause(); return PlayerStopAction(playback, 0) }
      2 -> (p as SentenceItem).let { s -> playback.playRange(s.start_ms, s.end_ms) }
      3 -> (p as SentenceItem).let { s -> playback.playRange(s.start_ms, s.end_ms) }
      else -> { RecordingFiles.playback.pause(); return PlayerStopAction(playback, 1) }
    }
    return Unit
  }
}
