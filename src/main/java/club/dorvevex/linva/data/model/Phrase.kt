/*
 * Serializable phrase covering a character range, or its listed segments when any exist; contains
 * tests an index against that coverage.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Phrase(
    val text: String,
    val start: Int,
    val end: Int,
    val type: String = "collocation",
    val segments: List<List<Int>>? = null
) {
    /** Phrase contains character index — multi-segment phrases match any fragment. */
    fun contains(index: Int): Boolean {
        val segs = segments
        return if (!segs.isNullOrEmpty()) {
            // Segments that are not exactly two ints never match; bounds are half-open, so [3, 7]
            // covers 3 to 6.
            segs.any { seg -> seg.size == 2 && index >= seg[0] && index < seg[1] }
        } else {
            // An empty segment list also falls back to start and end, with end exclusive.
            index >= start && index < end
        }
    }
}
