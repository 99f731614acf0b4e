/*
 * Predicate that returns true when a destination's impl id is absent from owner.nodes.
 */
package app.navigation2

import app.navigation.PageNode

class NotInGraphFilter(val owner: NavGraph) : (PageNode) -> Boolean {
    override fun invoke(destination: PageNode): Boolean {
        return !owner.nodes.containsKey(destination.impl.id)
    }
}
