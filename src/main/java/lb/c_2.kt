/*
 * Steps through block with the same counter scheme as lb.b_2, but also passes context to the
 * superclass along with continuation.
 */
package lb

import kb.h_2

class c_2(
    continuation: kb.c_2<Any?>,
    context: h_2,
    block: tb.e_2<Any?, kb.c_2<Any?>, Any?>,
    completion: kb.c_2<Any?>,
) : mb.c_2(continuation, context) {
    var a: Int = 0
    val b = block
    val c = completion

    override fun invokeSuspend(result: Any?): Any? {
        // On the first call a becomes 1 and block's value is returned; the second call sets a to 2
        // and returns result unchanged; later calls throw.
        if (a != 0) {
            if (a != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            a = 2
            android.support.v4.media.session.c_2.F(result)
            return result
        }
        a = 1
        android.support.v4.media.session.c_2.F(result)
        return b.invoke(c, this)
    }
}
