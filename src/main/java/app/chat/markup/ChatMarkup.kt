package app.chat.markup

import api.network.MarkupParser
import api.network.NativeBlock

/** A `[n]...[/n]` native gloss of a reply. */
internal typealias NativeSegment = NativeBlock

/** The markup tags a reply may hold. */
internal val markupTags: List<String> get() = MarkupParser.markers

internal fun parseSegments(text: String): List<Any> = MarkupParser.parseSegments(text)

/**
 * Writes the tags in their canonical form, so "[N]" or "[ /fix ]" read as "[n]" and "[/fix]".
 */
internal fun normalizeMarkup(text: String): String =
    text.replace(Regex("\\[\\s*(/?)\\s*(n|fix)\\s*]", RegexOption.IGNORE_CASE)) { m ->
        "[" + m.groupValues[1] + m.groupValues[2].lowercase() + "]"
    }

/** The target-language text to show: glosses and fix blocks left out. */
internal fun displayText(text: String): String = MarkupParser.plainText(text)
