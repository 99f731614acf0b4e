/*
 * Hands work for a composable call to an Executor read from executorLocal when the checks pass,
 * submitting a u_2 task built from the arguments and two current values; otherwise nothing is
 * scheduled.
 */
package app.compose.lambda

import android.os.Build
import androidx.compose.runtime.Composable
import app.compose.lambda.u_2
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object ExecutorUtil {
    @JvmField
    val executorLocal = y0.u2_2(a5.a_2(6))

    // Cached result of the processor-count check
    @JvmField
    var multiCore: Boolean? = null

    @Composable
    @JvmStatic
    fun executeOrInline(
        text: a3.j_2,
        style: a3.a1_2,
        content: e3.k_2,
        list: List<*>,
    ) {
        val executor = executorLocal.current as Executor?
        if (executor != null && shouldUseExecutor(text.b.length)) {
            val cacheKey = q2.w1_2.n.current as m3.t_2
            val ownerId = q2.w1_2.h.current as m3.d_2
            try {
                executor.execute(u_2(style, cacheKey, list, text, ownerId, content))
            } catch (e: RejectedExecutionException) {
                // The task is simply dropped when the executor refuses it
            }
        }
    }

    @JvmStatic
    fun shouldUseExecutor(textLength: Int): Boolean {
        // All four checks must hold: SDK 28 with length 8 qualifies, while length 7 or 1000 does
        // not. The processor count is read once and then reused from multiCore.
        return Build.VERSION.SDK_INT >= 28 &&
            textLength >= 8 &&
            textLength < 1000 &&
            (multiCore ?: (Runtime.getRuntime().availableProcessors() >= 4).also { multiCore = it })
    }
}
