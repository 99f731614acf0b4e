/*
 * Packs three unrelated single-argument callbacks into one function class. The private constructor
 * stores an index, four slots and a flag, and each public constructor fixes the index and decides
 * which argument lands in which slot. invoke switches on the index, casts the slots back to their
 * types and always returns Unit. Index 0 handles a tap on a text field, index 1 records a back
 * stack pop and forwards it to a controller, and index 2 sets scale, alpha and transform origin on
 * a graphics layer.
 */
package app.compose.lambda

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Ref

class ActionCallback private constructor(
    val index: Int,
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Any? {

    /**
     * Tap handler: enabled becomes the flag, the selection manager goes into the third slot and
     * the offset mapping into the fourth.
     */
    constructor(
        state: LegacyTextFieldState,
        focusRequester: FocusRequester,
        enabled: Boolean,
        manager: TextFieldSelectionManager,
        offsetMapping: OffsetMapping,
    ) : this(0, state, focusRequester, enabled, manager, offsetMapping)

    /**
     * The order differs from the parameters: saveState goes into the flag, the controller into the
     * third slot and the saved state deque into the fourth.
     */
    constructor(
        receivedPop: Ref.BooleanRef,
        popSuccessful: Ref.BooleanRef,
        controller: p7.l_2,
        saveState: Boolean,
        savedState: ArrayDeque<*>,
    ) : this(1, receivedPop, popSuccessful, saveState, controller, savedState)

    /**
     * Layer callback: expandedState goes into the first slot and inspecting becomes the flag, with
     * scale third and alpha fourth.
     */
    constructor(
        inspecting: Boolean,
        expandedState: n.n0_2,
        transformOriginState: MutableState<*>,
        scale: n.w1_2,
        alpha: n.w1_2,
    ) : this(2, expandedState, transformOriginState, inspecting, scale, alpha)

    override fun invoke(o: Any?): Any? {
        when (index) {
            0 -> {
                val state = first as LegacyTextFieldState
                val focusRequester = second as FocusRequester
                val manager = third as TextFieldSelectionManager
                val offsetMapping = fourth as OffsetMapping
                val offset = o as Offset
                // An unfocused field only asks for focus; an already focused one shows the
                // software keyboard when a keyboard controller is present.
                if (!state.hasFocus) {
                    focusRequester.requestFocus()
                } else {
                    val keyboardController = state.keyboardController
                    if (keyboardController != null) {
                        keyboardController.show()
                    }
                }
                // hasFocus is read again here, so the cursor moves on this tap only if focus is
                // already set by now and the field is enabled.
                if (state.hasFocus && flag) {
                    // While a selection handle is showing, a tap clears the selection at that
                    // point instead of moving the cursor.
                    if (state.handleState != HandleState.Selection) {
                        val layoutResult = state.layoutResult
                        if (layoutResult != null) {
                            val processor = state.processor
                            val onValueChange = state.onValueChange
                            // Move the cursor to the tapped position
                            val position = offsetMapping.transformedToOriginal(
                                layoutResult.getOffsetForPosition(offset, true)
                            )
                            // The layout offset refers to the transformed text, so it is mapped
                            // back to the original text before the collapsed selection is sent
                            // through onValueChange.
                            onValueChange.invoke(
                                processor.toTextFieldValue().copy(selection = TextRange(position, position))
                            )
                            // The cursor handle state is only set for non-empty text, so an empty
                            // field keeps its previous handle state.
                            if (state.textDelegate.text.text.length > 0) {
                                state.handleState = HandleState.Cursor
                            }
                        }
                    } else {
                        manager.deselect(offset)
                    }
                }
            }
            1 -> {
                val receivedPop = first as Ref.BooleanRef
                val popSuccessful = second as Ref.BooleanRef
                val controller = third as p7.l_2
                val savedState = fourth as ArrayDeque<*>?
                val entry = o as NavBackStackEntry
                // Both refs are set before the controller call, so they already read true if that
                // call throws.
                receivedPop.element = true
                popSuccessful.element = true
                // The saveState flag and the saved state deque, which may be null, are passed on
                // with the popped entry.
                controller.o(entry, flag, savedState)
            }
            else -> {
                val expanded = (first as n.n0_2).c
                val transformOriginState: State<*> = second as MutableState<*>
                val scale = third as State<*>
                val alpha = fourth as State<*>
                val layer = o as GraphicsLayerScope
                val inspecting = flag
                // Defaults used while inspecting: a collapsed state gives scale 0.8 on both axes
                // and alpha 0, an expanded one gives 1 for all three.
                var scaleY = 0.8f
                var alphaValue = 1.0f
                // Outside inspection both scale axes come from the scale state and alpha from the
                // alpha state, e.g. a scale value of 0.9 gives scaleX = scaleY = 0.9.
                layer.scaleX = if (!inspecting) {
                    (scale.value as Number).toFloat()
                } else if (expanded.value as Boolean) {
                    1.0f
                } else {
                    0.8f
                }
                if (!inspecting) {
                    scaleY = (scale.value as Number).toFloat()
                } else if (expanded.value as Boolean) {
                    scaleY = 1.0f
                }
                layer.scaleY = scaleY
                if (!inspecting) {
                    alphaValue = (alpha.value as Number).toFloat()
                } else if (!(expanded.value as Boolean)) {
                    alphaValue = 0.0f
                }
                layer.alpha = alphaValue
                // The transform origin comes from its state in both modes.
                layer.transformOrigin = transformOriginState.value as TransformOrigin
            }
        }
        return Unit
    }
}
