/*
 * Holds text outside any [n]...[/n] pair, as produced by MarkupParser.parseSegments.
 */
package api.network

internal data class TargetBlock(val text: String) {
override fun toString(): String {
        return "Target(text=$text)"
    }
}
