package app.chat.ui

/** Click callbacks of list rows; kind 5 opens a recording's assessment. */
public class UiCallback(
    public val value: Any?,
    public val kind: Int,
    public val callback: Function1<*, *>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            5 -> (callback as (Any?) -> Any?)(value)
        }
    }
}
