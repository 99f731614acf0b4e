/*
 * A composable lambda whose behavior depends on kind. Kinds 0 and 1 forward state and content to
 * z_2 helpers. The default kind runs content and then, when the state allows it, calls p0.j1_2.d
 * once for the true side and once for the false side. Each side builds three values through the
 * composer slot pattern and passes them on along with a float taken from the text layout. The
 * secondary constructor selects kind 2.
 */
package app.compose.lambda

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import app.compose.lambda.e2_2
import app.compose.lambda.z_2

class PointerBarContent(
    val state: p0.h1_2,
    val content: j1.g_2,
    val kind: Int,
) : (y0.k_2, Int) -> Unit {

    constructor(content: j1.g_2, state: p0.h1_2) : this(state, content, 2)

    override fun invoke(composer: y0.k_2, changed: Int) {
        when (kind) {
            0 -> z_2.c(state, content, composer, y0.q_2.G(49))
            1 -> z_2.e(state, content, composer, y0.q_2.G(49))
            else -> {
                // (changed and 3) != 2 is the flag passed to R: changed = 2 gives false, while 0,
                // 1 or 3 give true. When R returns false, the body is skipped through U.
                val needsCompose = changed and 3 != 2
                val forced = changed and 1
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(forced, needsCompose)) {
                    content.invoke(composer, 0)
                    // Handles are drawn only when state.g() is true, the Boolean in state.i is
                    // true, and state.f() is non-null with differing a and b. Every other path
                    // makes one a0 call and one q(false) call.
                    if (state.g() && state.i.value as Boolean) {
                        val sel = state.f()
                        if (sel != null && sel.a != sel.b) {
                            // On every path through this branch, each a0 call is matched by one
                            // q(false) call in reverse order, so keep that pairing when editing.
                            composerImpl.a0(-1736224054)
                            // state.f() is read again here, so a null at this point takes the
                            // short path with no handles.
                            val v = state.f()
                            if (v == null) {
                                composerImpl.a0(2011629175)
                                composerImpl.q(false)
                            } else {
                                composerImpl.a0(2011629176)
                                composerImpl.a0(-1736222526)
                                listOf(true, false).forEach { s ->
                                    // Remembered per handle side: drag observer, position provider, pointer handler
                                    val observerChanged = composerImpl.h(s)
                                    var observerSlot = composerImpl.O()
                                    // When h reports a change for the side flag or O returns
                                    // y0.j_2.b, a new value is built and stored with k0. Otherwise
                                    // the stored slot is reused. The position slot below follows
                                    // the same pattern.
                                    if (observerChanged || observerSlot === y0.j_2.b) {
                                        observerSlot = p0.g1_2(s, state)
                                        composerImpl.k0(observerSlot)
                                    }
                                    val h = observerSlot as e2_2
                                    val positionChanged = composerImpl.h(s)
                                    var positionSlot = composerImpl.O()
                                    if (positionChanged || positionSlot === y0.j_2.b) {
                                        positionSlot = if (s) p0.l0_2(state, 1) else p0.l0_2(state, 0)
                                        composerImpl.k0(positionSlot)
                                    }
                                    val se = positionSlot as tb.a_2
                                    // The true side reads from v.a and the false side reads from
                                    // v.b.
                                    val c = if (s) v.a.a else v.b.a
                                    // This stays 0f when state.f(), state.c or the layout returns
                                    // null.
                                    var lineHeight = 0f
                                    val ed = state.f()
                                    if (ed != null) {
                                        val pos = if (s) ed.a else ed.b
                                        val text = state.c(pos)
                                        if (text != null) {
                                            val offset = pos.b
                                            val layout = text.c.invoke() as a3.v0_2?
                                            if (layout != null) {
                                                lineHeight = z_2.w(layout, offset)
                                            }
                                        }
                                    }
                                    val handleState = p0.q0(se)
                                    val handlesCrossed = v.c
                                    val handlerChanged = composerImpl.i(h)
                                    var handlerSlot = composerImpl.O()
                                    // This slot is keyed on the observer object h through i, not
                                    // on the side flag.
                                    if (handlerChanged || handlerSlot === y0.j_2.b) {
                                        handlerSlot = p0.p0_2(h, 0)
                                        composerImpl.k0(handlerSlot)
                                    }
                                    // pointerInput is keyed on h, so a new observer from the first
                                    // slot restarts the pointer handler.
                                    p0.j1_2.d(
                                        handleState,
                                        s,
                                        c,
                                        handlesCrossed,
                                        0L,
                                        lineHeight,
                                        Modifier.pointerInput(h, handlerSlot as PointerInputEventHandler),
                                        composer,
                                        0,
                                    )
                                }
                                composerImpl.q(false)
                                composerImpl.q(false)
                            }
                            composerImpl.q(false)
                        } else {
                            composerImpl.a0(2013602667)
                            composerImpl.q(false)
                        }
                    } else {
                        composerImpl.a0(2013602667)
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.U()
                }
            }
        }
    }
}
