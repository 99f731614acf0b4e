/*
 * Runs one of twelve lambda bodies behind a single three-argument function type, chosen by the
 * kind fixed at construction. The bodies are small callbacks that cancel, unlock or release; a
 * text selection update that returns whether it was applied; and composable bodies for a title,
 * rate and speed labels, two drag modifiers, a player view and a stats summary. Composable bodies
 * read a change mask from arg3 and either draw or call composer.U. The modifier bodies keep state
 * and callbacks in composer slots and rebuild a callback only when its key input changes or its
 * slot holds the empty marker. Each argument is cast to the type its body expects, so a mismatched
 * call fails with a cast exception.
 */
package app.ui

import androidx.media3.exoplayer.ExoPlayer
import app.chat.ui.ChatTopicGroup
import app.practice.formatRate
import app.practice.formatSpeed
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.StatsOverviewReply
import ui.icons.PracticeIcon
import ui.stats.PracticeColor
import ui.stats.StatRow
import ui.stats.formatDuration
import ui.theme.PlayColor
import ui.theme.ShadowColor

/**
 * Three-argument function that holds several lambda bodies.
 * [kind] picks the body that runs and [captured] is the value that body captured.
 */
class DispatchLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the unlock variant and stores mutex as the captured value, so invoke later takes the
     * K_MUTEX_UNLOCK branch.
     */
    constructor(mutex: nc.c_2, owner: nc.b_2) : this(K_MUTEX_UNLOCK, mutex)

    /**
     * The result is Unit for callbacks and drawing bodies, a Boolean for the selection change, and
     * the extended modifier for the two drag kinds; arguments a body does not read are ignored.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Marker the composer returns for a slot that holds nothing yet.
        val empty = y0.j_2.b
        return when (kind) {
            K_CANCEL_HANDLER -> {
                val handler = captured as a0.b1_2
                // A null or non-Throwable arg1 fails this cast before the handler runs.
                handler.invoke(arg1 as Throwable)
                Unit
            }
            K_SELECTION_CHANGE -> {
                val manager = captured as n0.f_2
                var start = arg1 as Int
                var end = arg2 as Int
                val isTransformed = arg3 as Boolean
                // Offsets that are not yet transformed are mapped first.
                if (!isTransformed) {
                    // Both offsets go through manager.G.k only when isTransformed is false;
                    // offsets that are already transformed are used as given.
                    start = manager.G.k(start)
                }
                if (!isTransformed) {
                    end = manager.G.k(end)
                }
                var changed = true
                // The result stays true only when manager.E is set, the range differs from the
                // current one and both offsets fall inside the text; every other path sets it to
                // false.
                if (manager.E) {
                    // The current selection is packed into one Long, with the start in the high 32
                    // bits and the end in the low 32 bits; for example (3 shl 32) or 7 unpacks to
                    // start 3 and end 7.
                    val selection = manager.C.b
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // With text length 5, start 2 and end 6 give a maximum of 6, which is
                        // greater than 5, so the else branch clears the state and reports false.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= manager.C.a.b.length) {
                            // Only an untransformed, non-empty range calls h(true); a collapsed
                            // range or already-transformed offsets call v(false) and reset r to
                            // None.
                            if (!isTransformed && start != end) {
                                manager.H.h(true)
                            } else {
                                val state = manager.H
                                state.v(false)
                                state.r(e0.b1_2.None)
                            }
                            // The new value keeps the same text, manager.C.a, and pairs it with
                            // the new range before it goes to D.v.
                            manager.D.v.invoke(f3.f0_2(manager.C.a, a3.l0_2.b(start, end), null))
                        } else {
                            val state = manager.H
                            state.v(false)
                            state.r(e0.b1_2.None)
                            changed = false
                        }
                    } else {
                        changed = false
                    }
                } else {
                    changed = false
                }
                changed
            }
            K_MUTEX_UNLOCK -> {
                val mutex = captured as nc.c_2
                // The value reached through nc.c_2.g is cleared for this mutex before f(null) is
                // called.
                nc.c_2.g.set(mutex, null)
                mutex.f(null)
                Unit
            }
            K_SEMAPHORE_RELEASE -> {
                val semaphore = captured as nc.g_2
                semaphore.b()
                Unit
            }
            K_TOPIC_TITLE -> {
                val group = captured as ChatTopicGroup
                val composer = arg2 as y0.g0_2
                val changed = arg3 as Int
                // Skip when nothing changed and skipping is allowed.
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val title = r0.f_2.o(group.titleRes, composer)
                    val style = (composer.k(u0.x6_2.a) as u0.w6_2).h
                    u0.e6_2.b(
                        title, v.d_2.z(p1.s_2.Companion, 0.0f, 4.0f, 0.0f, 0.0f, 13), 0L, 0L, e3.b0_2.g, null, 0L, null,
                        0L, 0, false, 0, 0, style, composer, 1572912, 0, 131004
                    )
                } else {
                    composer.U()
                }
                Unit
            }
            K_DRAG_MODIFIER -> {
                val target = captured as p0.h1_2
                val modifier = arg1 as p1.s_2
                val composer = arg2 as y0.g0_2
                // This group key is paired with composer.q(false) just before the result is
                // returned, so every path through the body closes the group it opened.
                composer.a0(-1914520728)
                val density = composer.k(q2.w1_2.h) as m3.d_2
                var sizeState = composer.O()
                // On first composition the slot holds the empty marker, so a size state starting
                // at m3.s_2(0L) is created and stored; later passes reuse it.
                if (sizeState === empty) {
                    sizeState = y0.q_2.w(m3.s_2(0L))
                    composer.k0(sizeState)
                }
                val size = sizeState as androidx.compose.runtime.MutableState
                val targetChanged = composer.i(target)
                var onStart = composer.O()
                // The start callback is rebuilt when target changes, and the drag callback only
                // when density changes; both share the same size state.
                if (targetChanged || onStart === empty) {
                    onStart = a0.j_2(target, 25, size)
                    composer.k0(onStart)
                }
                val densityChanged = composer.g(density)
                var onDrag = composer.O()
                if (densityChanged || onDrag === empty) {
                    onDrag = p0.l1_2(density, size, 0)
                    composer.k0(onDrag)
                }
                val result = p1.a_2.a(modifier, a0.w_2(onStart as Function0<*>, 5, onDrag as Function1<*, *>))
                composer.q(false)
                result
            }
            K_HANDLE_DRAG_MODIFIER -> {
                // Same as the drag-modifier body except that it passes 26 to the start callback
                // and 2 to the drag callback, and it opens a different group key.
                val target = captured as p0.d2_2
                val modifier = arg1 as p1.s_2
                val composer = arg2 as y0.g0_2
                composer.a0(1980580247)
                val density = composer.k(q2.w1_2.h) as m3.d_2
                var sizeState = composer.O()
                if (sizeState === empty) {
                    sizeState = y0.q_2.w(m3.s_2(0L))
                    composer.k0(sizeState)
                }
                val size = sizeState as androidx.compose.runtime.MutableState
                val targetChanged = composer.i(target)
                var onStart = composer.O()
                if (targetChanged || onStart === empty) {
                    onStart = a0.j_2(target, 26, size)
                    composer.k0(onStart)
                }
                val densityChanged = composer.g(density)
                var onDrag = composer.O()
                if (densityChanged || onDrag === empty) {
                    onDrag = p0.l1_2(density, size, 2)
                    composer.k0(onDrag)
                }
                val result = p1.a_2.a(modifier, a0.w_2(onStart as Function0<*>, 5, onDrag as Function1<*, *>))
                composer.q(false)
                result
            }
            K_POSITION_UPDATE -> {
                val onPositionChange = captured as e0.w1_2
                val coordinates = arg2 as j2.a0_2
                onPositionChange.b.d(coordinates.c, p0.h0_2.b)
                Unit
            }
            K_RATE_LABEL -> {
                val rate = captured as y0.t2_2
                val composer = arg2 as y0.g0_2
                val changed = arg3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val label = formatRate((rate.value as Number).toFloat())
                    u0.e6_2.b(
                        label, null, (composer.k(u0.r0_2.a) as u0.p0_2).a, 0L, e3.b0_2.g, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262074
                    )
                } else {
                    composer.U()
                }
                Unit
            }
            K_SPEED_LABEL -> {
                val speed = captured as y0.d1
                val composer = arg2 as y0.g0_2
                val changed = arg3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val label = formatSpeed(speed.h())
                    // Normal speed uses a different color than any other speed.
                    val color: Long
                    // Each branch opens its own group with a distinct key and closes it before the
                    // shared text call, so the two color reads do not share slot positions.
                    if (speed.h() == 1.0f) {
                        composer.a0(-21272860)
                        color = (composer.k(u0.r0_2.a) as u0.p0_2).s
                        composer.q(false)
                    } else {
                        composer.a0(-21270309)
                        color = (composer.k(u0.r0_2.a) as u0.p0_2).a
                        composer.q(false)
                    }
                    u0.e6_2.b(
                        label, null, color, 0L, e3.b0_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864,
                        0, 262074
                    )
                } else {
                    composer.U()
                }
                Unit
            }
            K_PLAYER_VIEW -> {
                val player = captured as ExoPlayer
                val modifier = arg1 as p1.s_2
                val composer = arg2 as y0.g0_2
                var changed = arg3 as Int
                // When neither bit of 6 is set, the mask gains 4 if composer.g reports a change
                // for modifier and 2 otherwise; for example, 0 becomes 2, and 2 and 0x13 = 2 is
                // not 18, so drawing runs.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(modifier)) 4 else 2)
                }
                // With changed = 16 and no modifier change, the mask becomes 18, 18 and 0x13 = 18,
                // and the second argument to R is false.
                if (composer.R(changed and 1, (changed and 0x13) != 18)) {
                    val playerChanged = composer.i(player)
                    var factory = composer.O()
                    // The factory captures player and is rebuilt only when player differs from the
                    // value that was stored.
                    if (playerChanged || factory === empty) {
                        factory = p0.r0_2(8, player)
                        composer.k0(factory)
                    }
                    // The incoming modifier is extended with the values 1.0, 16 and 12, in that
                    // order, and then clipped with d0.e_2.b(18.0f) before it is passed to p3.k_2.b
                    // together with factory.
                    val clipped = t1.j_2.c(
                        v.d_2.f(
                            v.d_2.z(
                                v.d_2.x(v.g2_2.c(modifier, 1.0f), 16.0f, 0.0f, 2), 0.0f, 12.0f, 0.0f, 0.0f, 13
                            )
                        ),
                        d0.e_2.b(18.0f)
                    )
                    p3.k_2.b(factory as Function1<*, *>, p.n_2.f(clipped, w1.a0_2.b, w1.m0_2.b), null, composer, 0)
                } else {
                    composer.U()
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 10 reaches this branch; a null reply shows each of the
                // three totals as the duration of 0L.
                val reply = captured as StatsOverviewReply?
                val composer = arg2 as y0.g0_2
                val changed = arg3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    StatRow(
                        vb.a_2.y(), PlayColor, r0.f_2.o(R.string.stats_total_play, composer),
                        formatDuration(reply?.total_play_ms ?: 0L), composer, 0
                    )
                    val base = p1.s_2.Companion
                    val spacing = 16.0f
                    // The same 16.0f spacing sits between the first and second rows and between
                    // the second and third rows.
                    v.d_2.e(v.g2_2.d(base, spacing), composer)
                    StatRow(
                        vb.a_2.x(), ShadowColor, r0.f_2.o(R.string.stats_total_shadow, composer),
                        formatDuration(reply?.total_shadow_ms ?: 0L), composer, 0
                    )
                    v.d_2.e(v.g2_2.d(base, spacing), composer)
                    // Unlike the two rows above, this row passes 48 as its last argument instead
                    // of 0.
                    StatRow(
                        PracticeIcon, PracticeColor, r0.f_2.o(R.string.stats_total_practice, composer),
                        formatDuration(reply?.total_practice_ms ?: 0L), composer, 48
                    )
                } else {
                    composer.U()
                }
                Unit
            }
        }
    }

    /**
     * Kinds 0 to 10 select the named branches; there is no constant for the stats summary because
     * it is handled by the else branch.
     */
    companion object {
        private const val K_CANCEL_HANDLER: Int = 0
        private const val K_SELECTION_CHANGE: Int = 1
        private const val K_MUTEX_UNLOCK: Int = 2
        private const val K_SEMAPHORE_RELEASE: Int = 3
        private const val K_TOPIC_TITLE: Int = 4
        private const val K_DRAG_MODIFIER: Int = 5
        private const val K_HANDLE_DRAG_MODIFIER: Int = 6
        private const val K_POSITION_UPDATE: Int = 7
        private const val K_RATE_LABEL: Int = 8
        private const val K_SPEED_LABEL: Int = 9
        private const val K_PLAYER_VIEW: Int = 10
    }
}
