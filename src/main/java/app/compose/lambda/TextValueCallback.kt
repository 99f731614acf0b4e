/*
 * Forwards a new value to callback only when it differs from what state holds, and updates the
 * related states first.
 */
package app.compose.lambda

class TextValueCallback(
    val callback: Function1<Any?, Any?>,
    val otherState: androidx.compose.runtime.MutableState,
    val state: androidx.compose.runtime.MutableState,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Any non-zero mode expects a Long. otherState is reset to false, and callback runs only
        // when the value differs from state, which this path leaves unchanged.
        if (mode != 0) {
            val longValue = value as Long
            otherState.setValue(false)
            if (longValue != (state.getValue() as Number).toLong()) {
                this.callback.invoke(longValue)
            }
            return Unit
        }
        var textFieldValue = value
        textFieldValue = value as f3.f0_2
        otherState.setValue(textFieldValue)
        // Compared before state is overwritten. With state "ab" and new text "abc", callback gets
        // "abc", while a selection-only edit updates both states without calling it.
        val equals = (state.getValue() as String?) == textFieldValue.a.b
        state.setValue(textFieldValue.a.b)
        if (!equals) {
            this.callback.invoke(textFieldValue.a.b)
        }
        return Unit
    }
}
