/*
 * Serves as a two-argument function whose kind picks a behaviour: kind 0 calls the delegated save
 * function and checks each returned item against the cell's registry, while any other kind
 * forwards a tab and a selection flag to the delegate and returns Unit.
 */
package app.state

import app.navigation.Tab

class SaveListLambda(@JvmField val kind: Int, @JvmField val delegate: (Any?, Any?) -> Any?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val saverScope = p1 as RememberCell
                val original = delegate.invoke(saverScope, p2) as List<*>
                for (index in 0 until original.size) {
                    val item = original[index]
                    if (item != null) {
                        val registry = saverScope.target
                        // Null items are skipped, and with no registry every item passes; a
                        // rejected item throws IllegalArgumentException naming its index.
                        require(registry == null || registry.canBeSaved(item)) {
                            "item at index $index can't be saved: $item"
                        }
                    }
                }
                // An empty result becomes null, while a non-empty one is copied into a new list.
                if (original.isNotEmpty()) {
                    return ArrayList(original)
                }
                return null
            }
            else -> {
                val tab = p1 as Tab
                val selected = p2 as Boolean
                delegate.invoke(tab, selected)
                return Unit
            }
        }
    }
}
