/*
 * Calls block with completion and this object on the first step, and uses the counter a to allow
 * exactly one further step that returns its input.
 */
package lb

class b_2(
    continuation: kb.c_2<Any?>,
    completion: kb.c_2<Any?>,
    block: tb.e_2<Any?, kb.c_2<Any?>, Any?>,
) : mb.g_2(continuation) {
    var a: Int = 0
    val b = block
    val c = completion

    override fun invokeSuspend(result: Any?): Any? {
        // a goes from 0 to 1 on the first call, which returns block's value, then from 1 to 2 on
        // the second call, which returns result; any third call throws.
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
