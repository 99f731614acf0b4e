/*
 * Implements a two-argument suspend lambda over one list state, with kind fixed by the constructor
 * used. Each invoke builds a fresh instance through create and runs invokeSuspend on it, so label
 * and index state never carry between calls. Kind 0 is a state machine that calls listState.f(0,
 * this) once. Kind 1 calls listState.j(index) with no suspension point.
 */
package app.navigation

/** Suspend lambda on a list state: kind 0 runs its suspending call with 0, kind 1 applies the stored index. */
class PageLoadCoroutine : mb.i_2, tb.e_2<Any?, Any?, Any?> {
    val kind: Int
    val listState: x.u_2

    // Index to apply for kind 1; resume label for kind 0
    var index: Int = 0

    constructor(listState: x.u_2, index: Int, completion: kb.c_2<Any?>?) : super(2, completion) {
        kind = 1
        this.listState = listState
        this.index = index
    }

    constructor(listState: x.u_2, completion: kb.c_2<Any?>?) : super(2, completion) {
        kind = 0
        this.listState = listState
    }

    override fun create(value: Any?, completion: kb.c_2<*>): kb.c_2<gb.g0_2> {
        return when (kind) {
            0 -> PageLoadCoroutine(listState, completion as kb.c_2<Any?>)
            else -> PageLoadCoroutine(listState, index, completion as kb.c_2<Any?>)
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Kind 0 returns whatever invokeSuspend yields, including COROUTINE_SUSPENDED, whereas
            // kind 1 below always returns unit.
            0 -> (create(first as ec.v_2, second as kb.c_2<*>) as PageLoadCoroutine).invokeSuspend(gb.g0_2.a)
            else -> {
                val coroutine = create(first as r.z1_2, second as kb.c_2<*>) as PageLoadCoroutine
                val unit = gb.g0_2.a
                coroutine.invokeSuspend(unit)
                unit
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = gb.g0_2.a
        when (kind) {
            0 -> {
                val suspended = lb.a_2.COROUTINE_SUSPENDED
                // Trace: a fresh run has label 0 and sets it to 1 before calling f, so a later
                // resume lands in the label 1 branch; any other label throws.
                val label = index
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    android.support.v4.media.session.c_2.F(result)
                } else {
                    android.support.v4.media.session.c_2.F(result)
                    index = 1
                    // If f does not suspend, outcome stays unit and the call completes at once.
                    if (listState.f(0, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                android.support.v4.media.session.c_2.F(result)
                listState.j(index)
                return outcome
            }
        }
    }
}
