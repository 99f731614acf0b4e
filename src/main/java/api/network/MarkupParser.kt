/*
 * Handles reply text marked with [n]...[/n] native glosses and [fix]...[/fix] corrections.
 * parseSegments splits the text, in order, into TargetBlock and NativeBlock pieces. extractFix
 * separates the first fix section from the rest, and plainText keeps only the target pieces with
 * fix tags stripped.
 */
package api.network

internal object MarkupParser {

val markers = listOf("[fix]", "[/fix]", "[n]", "[/n]")


fun stripFixTags(text: String): String = extractFix(text).first
/**
 * For example, "a[n]b[/n]c" gives Target("a"), Native("b"), Target("c"). An empty piece, as
 * between two adjacent tags, is dropped.
 */
fun parseSegments(text: String): List<Any> {
        val out = mutableListOf<Any>()
        var rest = text
        while (true) {
                val open = rest.indexOf("[n]")
                if (open < 0) break
                val plain = rest.substring(0, open)
                if (plain.isNotEmpty()) out.add(TargetBlock(plain))
                val afterOpen = rest.substring(open + "[n]".length)
                val close = afterOpen.indexOf("[/n]")
                if (close < 0) {
                        // Malformed: no [/n] — treat the remainder as native.
                        out.add(NativeBlock(afterOpen))
                        // With rest empty, the next indexOf finds no tag and the loop ends.
                        rest = ""
                        continue
                }
                out.add(NativeBlock(afterOpen.substring(0, close)))
                rest = afterOpen.substring(close + "[/n]".length)
        }
        if (rest.isNotEmpty()) out.add(TargetBlock(rest))
        return out
}


/**
 * Only the first [fix] counts. For example, "x [fix]y[/fix] z" gives ("x  z", "y"): the joined
 * text is trimmed only at its ends.
 */
fun extractFix(text: String): Pair<String, String?> {
        val open = text.indexOf("[fix]")
        if (open < 0) return text to null
        val before = text.substring(0, open)
        val afterOpen = text.substring(open + "[fix]".length)
        val close = afterOpen.indexOf("[/fix]")
        return if (close >= 0) {
                val inner = afterOpen.substring(0, close).trim()
                val after = afterOpen.substring(close + "[/fix]".length)
                (before + after).trim() to inner
        } else {
                // With no closing tag, everything after [fix] becomes the fix, or null if it is
                // blank.
                val inner = afterOpen.trim()
                before.trim() to inner.ifEmpty { null }
        }
}


/**
 * Native text is dropped. The replaces remove stray [n] or [/n] tags left in target text and
 * collapse double spaces.
 */
fun plainText(text: String): String =
        parseSegments(text)
                .filterIsInstance<TargetBlock>()
                .joinToString(" ") { stripFixTags(it.text) }
                .replace("[n]", "")
                .replace("[/n]", "")
                .replace("  ", " ")
                .trim()
}
