/*
 * Continuation frame for the suspending j1_2.w: it stores the resumed result in d, sets e's
 * highest bit, and re-enters j1_2.w with itself.
 */
package p0

class t0_2(completion: kb.c_2) : mb.c_2(completion) {
    @JvmField var a: j2.v0_2? = null
    @JvmField var b: r_2? = null
    @JvmField var c: kotlin.jvm.internal.a0_2? = null
    @JvmField var d: Any? = null
    @JvmField var e: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        d = result
        e = e or Int.MIN_VALUE
        return j1_2.w(null, null, null, null, this)
    }
}
