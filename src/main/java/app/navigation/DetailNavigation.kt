package app.navigation

import m7.c1_2
import m7.f0_2
import m7.l0_2
import m7.q0

class DetailNavigation(private val navController: l0_2, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val options = value as q0
                // Pop up to the graph's start destination, keeping its state
                options.d = f0_2.a(navController.b.h()).b.a
                options.f = false
                val popUpTo = c1_2()
                popUpTo.b = true
                options.f = popUpTo.a
                options.g = popUpTo.b
                options.b = true
                options.c = true
            }
            1 -> {
                // The value must be a Long, or the cast throws. For example, id 42 gives
                // "detail/42".
                val route = "detail/" + (value as Long)
                m7.q_2.a(navController, route)
            }
            2 -> {
                // Fills the is_new placeholder of the "detail/{id}?is_new={is_new}" route, giving
                // "detail/42?is_new=true".
                val route = "detail/" + (value as Long) + "?is_new=true"
                m7.q_2.a(navController, route)
            }
            3 -> {
                val route = "detail/" + (value as Long)
                m7.q_2.a(navController, route)
            }
            else -> {
                val route = "detail/" + (value as Long)
                m7.q_2.a(navController, route)
            }
        }
    }
}
