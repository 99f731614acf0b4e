/*
 * Wraps a function that returns a v1.e_2 and reads its a field as a Long; equals and hashCode go
 * by the wrapped function.
 */
package p0

class q0(@JvmField val a: tb.a_2) : u_2, kotlin.jvm.internal.m_2 {
    override fun a(): Long = (a.invoke() as v1.e_2).a

    override fun b(): gb.f_2 = a

    override fun equals(other: Any?): Boolean {
        if (other is u_2 && other is kotlin.jvm.internal.m_2) {
            return a == other.b()
        }
        return false
    }

    override fun hashCode(): Int = a.hashCode()
}
