package app.practice

/**
 * The reading screen's two tabs: the whole text as a list, or one sentence per card.
 */
enum class ReadMode {
    Immersive,
    Card,
}
