/*
 * Predicate that returns true when a key is absent from owner.keys().
 */
package app.navigation2

import app.navigation.SavedKeys

class MissingKeyFilter(
    val owner: SavedKeys
) : (String) -> Boolean {
    override fun invoke(key: String): Boolean {
        return !owner.keys().contains(key)
    }
}
