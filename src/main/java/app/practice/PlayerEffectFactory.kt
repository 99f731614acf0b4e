package app.practice

import android.content.Context

/**
 * Body of a disposable effect; creates the result that is disposed when the effect leaves.
 */
class PlayerEffectFactory(
    val context: Context,
    val delayMs: Long,
    val playingState: androidx.compose.runtime.MutableState,
    val playerListener: y0.f1_2,
    val currentState: androidx.compose.runtime.MutableState,
    val onRelease: y0.f1_2,
    val onPrepare: y0.f1_2
) : Function1<y0.a0_2, EditorCoroutine> {
    /**
     * Each call builds a fresh EditorCoroutine that holds the same context, delay and state
     * references given to this factory.
     */
    override fun invoke(scope: y0.a0_2): EditorCoroutine {
        return EditorCoroutine(context, delayMs, playingState, playerListener, currentState, onRelease, onPrepare)
    }
}
