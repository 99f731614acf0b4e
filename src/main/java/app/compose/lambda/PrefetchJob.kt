/*
 * A suspend action chosen by kind: kind 0 calls z_2.p with store and source, while any other kind
 * passes store and a value built around source to r.e3_2.f.
 */
package app.compose.lambda

import app.compose.lambda.e2_2
import app.compose.lambda.w1_2
import app.compose.lambda.x1_2
import app.compose.lambda.z1_2
import app.compose.lambda.z_2
import kotlinx.coroutines.CoroutineScope

class PrefetchJob(val store: j2.f0_2, val source: e2_2, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> z_2.p(store, source)
            // Kind 1 wraps source in a z1_2. Every other kind builds an r.d0_2 from several parts
            // derived from source.
            1 -> r.e3_2.f(store, z1_2(source, null, 0))
            else -> r.e3_2.f(
                store,
                r.d0_2(
                    j8.a_2(24),
                    ec.h_2(7, w1_2(source, 0)),
                    a3.a_2(4, source),
                    x1_2(source, 1),
                    p0.r0_2(2, x1_2(source, 0)),
                    null,
                ),
            )
        }
    }
}
