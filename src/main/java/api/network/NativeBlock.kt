package api.network

/**
 * Text wrapped between `[n]...[/n]`: the native gloss rendered inline.
 */
internal data class NativeBlock(val text: String) {
    /**
     * Names the segment kind, matching the "Target" label in TargetBlock.
     */
    override fun toString(): String {
        return "Native(text=$text)"
    }
}
