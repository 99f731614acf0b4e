/*
 * Keeps a chain of text field values, newest first, linked through each node's b field and capped
 * by added text length. recordChange ignores repeats and folds selection-only changes into the
 * newest node. A real text change becomes a new node and clears redoNode.
 */
package app.compose.lambda

class UndoHistory {
    var currentNode: k7.e0_2? = null
    var redoNode: k7.e0_2? = null
    /**
     * Grows by the text length of each added value and is compared against 100000 after every
     * addition.
     */
    var totalLength: Int = 0
    var lastTimestamp: Long? = null
    var isMerging: Boolean = false

    fun recordChange(newState: f3.f0_2) {
        val newTextFieldValue = newState.a
        isMerging = false
        val currentNode: k7.e0_2? = this.currentNode
        // A value equal in text and selection to the newest node changes nothing beyond isMerging.
        if (newState == (if (currentNode != null) currentNode.c as f3.f0_2? else null)) {
            return
        }
        val currentNode2: k7.e0_2? = this.currentNode
        // With no current node the comparison is against null and never matches, so the first
        // value always becomes a new node.
        if (newTextFieldValue.b == (if (currentNode2 != null) (currentNode2.c as f3.f0_2).a.b else null)) {
            // Same text: only the selection changed, so update the latest entry in place
            val currentNode3: k7.e0_2? = this.currentNode
            if (currentNode3 != null) {
                currentNode3.c = newState
                return
            }
            return
        }
        val currentNode4: k7.e0_2? = this.currentNode
        val finalNewState = newState
        this.currentNode = k7.e0_2(currentNode4, 3, finalNewState)
        this.redoNode = null
        this.totalLength += newTextFieldValue.b.length
        if (this.totalLength > 100000) {
            // Over the limit: drop the oldest entry from the history
            var node: k7.e0_2? = this.currentNode
            // Trimming needs at least two nodes and walks until next.b is null. For C, B, A it
            // stops at B and cuts A off, so only one node is dropped per call.
            if ((if (node != null) node.b as k7.e0_2? else null) != null) {
                while (true) {
                    val next: k7.e0_2? = if (node != null) node.b as k7.e0_2? else null
                    val afterNext: k7.e0_2? = if (next != null) next.b as k7.e0_2? else null
                    if (afterNext == null) {
                        break
                    }
                    node = next
                }
                if (node != null) {
                    node.b = null
                }
                return
            }
        }
    }
}
