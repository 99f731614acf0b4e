package app.compose.lambda

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts a press at the offset, waits for the release and then ends the press. */
fun pressAction(
    scope: CoroutineScope,
    pressState: MutableState<PressInteraction.Press?>,
    interactionSource: MutableInteractionSource?
): suspend PressGestureScope.(Offset) -> Unit = { offset ->
    scope.launch { emitPressStart(pressState, offset, interactionSource) }
    val released = tryAwaitRelease()
    scope.launch { emitPressEnd(pressState, released, interactionSource) }
}
