/*
 * Runs one of thirty content bodies chosen by the fixed index given at construction; most of them
 * draw a label read from an R.string resource through r0.f_2.o, and a few draw an icon, a
 * spinner-like l4_2.a call or a nested layout. invoke casts its three untyped arguments to the
 * types each branch needs, then, in most branches, asks composerImpl.R whether to draw, passing
 * the low bit of changed and a masked comparison, and calls U when R says no. Indices 0 and 12
 * first fold the result of i or g on the input into changed. Indices 4 and 5 draw with no R test
 * at all. Indices 8 and 25 open layout nodes with d0 and close them with q(true), so those calls
 * must stay paired and in order. Every path returns the same gb.g0_2.a.
 */
package app.compose.lambda

import app.chat.ui.Wave
import club.dorvevex.linva.R
import app.sheet.e6_2
import app.sheet.l4_2
import app.sheet.w6_2
import app.sheet.x6_2

/**
 * Several composable content lambdas held in one class; [index] selects which one runs.
 */
class LabelledContentFunction(@JvmField val index: Int) : tb.f_2<Any?, Any?, Any?, Any?> {
    /**
     * The branch is fixed by index for the life of the instance, so repeated calls always take the
     * same path. The casts below throw ClassCastException when an argument has a different type,
     * and `changedArg as Int` throws when changedArg is null or not an Int.
     */
    override operator fun invoke(input: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Read once before the when, so every branch, including the ones that draw nothing,
        // returns this one value.
        val unit = gb.g0_2.a
        // Any index outside 0..28, negatives included, falls to the else branch and draws
        // score_done instead of failing.
        when (index) {
            0 -> {
                // Only the raw tb.e_2 type is checked at runtime; its type arguments are not, so a
                // mismatch there surfaces only when content is invoked.
                @Suppress("UNCHECKED_CAST")
                val content = input as tb.e_2<Any?, Any?, Any?>
                val composer = composerArg as y0.k_2
                var changed = changedArg as Int
                // i(content) is consulted only when both the 2 and 4 bits are clear; it then adds
                // 4 if it returns true and 2 otherwise. Example: changed 0 with i true becomes 4.
                // A caller that already set 2 or 4 skips the call.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as y0.g0_2).i(content)) 4 else 2
                }
                val composerImpl = composer as y0.g0_2
                // Trace: changed 4 gives 4 and 0x13 = 0, not 18, so the second argument is true. A
                // caller value of 18 skips i, since 18 and 6 = 2, and gives 18 and 0x13 = 18, so
                // the second argument is false.
                if (composerImpl.R(changed and 1, (changed and 0x13) != 18)) {
                    // Masking with 0xe keeps only the 2, 4 and 8 bits. Example: changed 13 passes
                    // 12 to content, dropping the low bit and anything at 16 or above.
                    content.invoke(composer, changed and 0xe)
                } else {
                    // Reached only when R returns false; content is not invoked on this path.
                    composerImpl.U()
                }
            }

            1 -> {
                // From here on, input is cast but never read. The cast still runs, so a caller for
                // these indices must pass a v.d2_2 or get ClassCastException.
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                // Unlike index 0, input plays no part in the test; only the 1 and 16 bits of
                // changed count. Examples: 16 gives 16 and 0x11 = 16, so the second argument is
                // false; 17 or 0 give a value other than 16, so it is true.
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Label comes from R.string.intro_skip through r0.f_2.o, with the composer as
                    // its second argument.
                    val label = r0.f_2.o(R.string.intro_skip, composer)
                    // The color is field s of whatever k returns for u0.r0_2.a; the cast throws if
                    // k returns something other than u0.p0_2.
                    val color = (composerImpl.k(u0.r0_2.a) as u0.p0_2).s
                    // Only this branch passes e3.b0_2.f in the fifth position. Its trailing
                    // integers 1572864, 0 and 262074 differ from the 0, 0 and 262142 used by the
                    // calls that pass only defaults.
                    e6_2.b(
                        label,
                        null,
                        color,
                        0L,
                        e3.b0_2.f,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        1572864,
                        0,
                        262074,
                    )
                } else {
                    composerImpl.U()
                }
            }

            2 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Label from R.string.auth_forgot_password; color is read the same way as in
                    // index 1.
                    val label = r0.f_2.o(R.string.auth_forgot_password, composer)
                    // Style is field l of the w6_2 that k returns for x6_2.a, the same lookup
                    // indices 4 and 5 use.
                    val style = (composerImpl.k(x6_2.a) as w6_2).l
                    // This is the only call in the class that passes 1, not 0, in the twelfth
                    // position, and it passes the style third from the end.
                    e6_2.b(
                        label,
                        null,
                        (composerImpl.k(u0.r0_2.a) as u0.p0_2).s,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        style,
                        composer,
                        0,
                        24576,
                        114682,
                    )
                } else {
                    composerImpl.U()
                }
            }

            3 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Icon from R.drawable.ic_wechat through r0.e_2.s.
                    val icon = r0.e_2.s(R.drawable.ic_wechat, composer)
                    // The one tint w1.a0_2.c goes both to the icon and to the label color, so
                    // changing it recolors both.
                    val tint = w1.a0_2.c
                    val modifierRoot = p1.s_2.Companion
                    // Emission order is icon sized with v.g2_2.j(modifierRoot, 22), then the
                    // v.d_2.e call with 10, then the label. The calls are emitted one after
                    // another into the enclosing scope, with no wrapper node.
                    u0.u1_2.a(icon, null, v.g2_2.j(modifierRoot, 22), tint, composer, 3512)
                    v.d_2.e(v.g2_2.j(modifierRoot, 10), composer)
                    val label = r0.f_2.o(R.string.auth_wechat_login, composer)
                    // Only this branch passes a non-zero fourth argument to e6_2.b, the value from
                    // da.a_2.u(16).
                    val fontSize = da.a_2.u(16)
                    e6_2.b(
                        label,
                        null,
                        tint,
                        fontSize,
                        e3.b0_2.g,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        1597824,
                        0,
                        262058,
                    )
                } else {
                    composerImpl.U()
                }
            }

            4 -> {
                // Input is cast to m.d0_2 here and in index 5, unlike the v.d2_2 used by most
                // branches.
                val scope = input as m.d0_2
                val composer = composerArg as y0.k_2
                // Indices 4 and 5 never cast changedArg and never call R or U, so they draw on
                // every call whatever changed holds.
                val label = r0.f_2.o(R.string.auth_reset_success, composer)
                // Color is the fixed x8.b_2.a rather than a value looked up through k.
                val color = x8.b_2.a
                val style = ((composer as y0.g0_2).k(x6_2.a) as w6_2).l
                // The modifier comes from v.d_2.z(p1.s_2.Companion, 4, 8, 0.0f, 0.0f, 12), the
                // same in index 5.
                e6_2.b(
                    label,
                    v.d_2.z(p1.s_2.Companion, 4, 8, 0.0f, 0.0f, 12),
                    color,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    style,
                    composer,
                    0,
                    0,
                    131064,
                )
            }

            // Identical to index 4 except for R.string.auth_change_success; the two are separate
            // copies, so an edit to one is not applied to the other.
            5 -> {
                val scope = input as m.d0_2
                val composer = composerArg as y0.k_2
                val label = r0.f_2.o(R.string.auth_change_success, composer)
                val color = x8.b_2.a
                val style = ((composer as y0.g0_2).k(x6_2.a) as w6_2).l
                e6_2.b(
                    label,
                    v.d_2.z(p1.s_2.Companion, 4, 8, 0.0f, 0.0f, 12),
                    color,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    style,
                    composer,
                    0,
                    0,
                    131064,
                )
            }

            6 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch: every argument except the R.string id is a default, and
                    // the trailing 0, 0, 262142 match all the other plain-label branches.
                    e6_2.b(
                        r0.f_2.o(R.string.chat_save_action, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            // Same R.string.common_cancel label as indices 20 and 22, each kept as its own copy.
            7 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    e6_2.b(
                        r0.f_2.o(R.string.common_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            8 -> {
                // Input is cast to x.c_2 here and in index 25, not to v.d2_2.
                val scope = input as x.c_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Row arrangement: spacing v.k_2.g(8) and alignment p1.b_2.k go to v.b2_2.a
                    // with 54.
                    val spacing = v.k_2.g(8)
                    val modifierRoot = p1.s_2.Companion
                    val rowPolicy = v.b2_2.a(spacing, p1.b_2.k, composer, 54)
                    // The hash, m() locals and materialized modifier are all read before d0 opens
                    // the node, and are written to it only after it exists.
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.m()
                    val rowModifier = p1.a_2.c(modifierRoot, composer)
                    val nodeFactory = p2.g_2.b
                    // Each d0 in this branch is matched by one q(true) further down. When S is
                    // true a new node is made with l(nodeFactory); otherwise n0 is called instead.
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setPolicy = p2.g_2.f
                    // The setters are applied in a fixed order: policy (f), locals (e), hash (g),
                    // then A with h, then the modifier (d). Index 25 uses the same order.
                    y0.q_2.E(rowPolicy, setPolicy, composer)
                    val setLocals = p2.g_2.e
                    y0.q_2.E(rowLocals, setLocals, composer)
                    val setHash = p2.g_2.g
                    y0.q_2.E(rowHash, setHash, composer)
                    val applyHash = p2.g_2.h
                    y0.q_2.A(composer, applyHash)
                    val setModifier = p2.g_2.d
                    y0.q_2.E(rowModifier, setModifier, composer)
                    // Weight validation; the constant weight always passes
                    if (!(1.0f > 0.0)) {
                        w.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The column is sized from weightModifier, built by v.m1_2(1.0f, true), rather
                    // than from modifierRoot.
                    val weightModifier = v.m1_2(1.0f, true)
                    // Column arrangement uses v.k_2.g(6) and p1.b_2.n with 6, different from the
                    // row's 8 and p1.b_2.k.
                    val columnPolicy = v.w_2.a(v.k_2.g(6), p1.b_2.n, composer, 6)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.m()
                    val columnModifier = p1.a_2.c(weightModifier, composer)
                    // This second d0 opens the column nested inside the still-open row and reuses
                    // the same nodeFactory.
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(columnPolicy, setPolicy, composer)
                    y0.q_2.E(columnLocals, setLocals, composer)
                    // This single call receives columnHash, setHash and applyHash, the same values
                    // the row passed to E and A separately.
                    android.support.v4.media.session.a_2.t(columnHash, composer, setHash, composer, applyHash)
                    y0.q_2.E(columnModifier, setModifier, composer)
                    // Title from R.string.chat_pick_topic_title, styled with field g of the w6_2
                    // read through k(x6_2.a).
                    val title = r0.f_2.o(R.string.chat_pick_topic_title, composer)
                    val typographyLocal = x6_2.a
                    val titleStyle = (composerImpl.k(typographyLocal) as w6_2).g
                    // The title passes e3.b0_2.h in the fifth position, and its trailing integers
                    // are 1572864, 0 and 131006.
                    e6_2.b(
                        title,
                        null,
                        0L,
                        0L,
                        e3.b0_2.h,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleStyle,
                        composer,
                        1572864,
                        0,
                        131006,
                    )
                    // Subtitle from R.string.chat_pick_topic_subtitle, with style field k and the
                    // same u0.p0_2 field s color as indices 1 and 2.
                    val subtitle = r0.f_2.o(R.string.chat_pick_topic_subtitle, composer)
                    val subtitleStyle = (composerImpl.k(typographyLocal) as w6_2).k
                    e6_2.b(
                        subtitle,
                        null,
                        (composerImpl.k(u0.r0_2.a) as u0.p0_2).s,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        subtitleStyle,
                        composer,
                        0,
                        0,
                        131066,
                    )
                    // This first q(true) closes the column. Wave therefore follows as a sibling of
                    // the column inside the row, not as a child of the column.
                    composerImpl.q(true)
                    // Wave gets a modifier from v.g2_2.j(modifierRoot, 78) and 54.
                    Wave(v.g2_2.j(modifierRoot, 78), composer, 54)
                    // Closes the row. Removing or moving either q(true) leaves the two d0 calls
                    // unmatched.
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
            }

            9 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.egg_share.
                    e6_2.b(
                        r0.f_2.o(R.string.egg_share, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            10 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.egg_ok.
                    e6_2.b(
                        r0.f_2.o(R.string.egg_ok, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            11 -> {
                // Input must still be a v.d2_2 even though this branch draws nothing.
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                // Empty content: only skips when nothing changed
                if (!composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    composerImpl.U()
                }
            }

            12 -> {
                // The item is the only input this class reads beyond casting: its field c is
                // passed to p.n_2.f.
                val item = input as q.c_2
                val composer = composerArg as y0.k_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    // Same folding as index 0, but it calls g(item) rather than i. Example:
                    // changed 0 with g false becomes 2.
                    changed = changed or if ((composer as y0.g0_2).g(item)) 4 else 2
                }
                val composerImpl = composer as y0.g0_2
                // The mask and target are 0x13 and 18, as in index 0. Continuing the example, 2
                // and 0x13 = 2 is not 18, so the second argument is true and the item is drawn.
                if (composerImpl.R(changed and 1, (changed and 0x13) != 18)) {
                    // The modifier is built inside out: v.d_2.x on the Companion with 0.0f,
                    // q.e_2.l and 1, then v.g2_2.c with 1.0f, then v.g2_2.d with q.e_2.k, then
                    // p.n_2.f with item.c and w1.m0_2.b. Only item.c varies from call to call.
                    v.q_2.a(
                        p.n_2.f(
                            v.g2_2.d(v.g2_2.c(v.d_2.x(p1.s_2.Companion, 0.0f, q.e_2.l, 1), 1.0f), q.e_2.k),
                            item.c,
                            w1.m0_2.b,
                        ),
                        composer,
                        0,
                    )
                } else {
                    composerImpl.U()
                }
            }

            13 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.home_upgrade_membership.
                    e6_2.b(
                        r0.f_2.o(R.string.home_upgrade_membership, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            14 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.rec_redo.
                    e6_2.b(
                        r0.f_2.o(R.string.rec_redo, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            15 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.rec_use_as_material.
                    e6_2.b(
                        r0.f_2.o(R.string.rec_use_as_material, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            16 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.rec_cancel, a different resource from
                    // R.string.common_cancel.
                    e6_2.b(
                        r0.f_2.o(R.string.rec_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            17 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.proofread_cancel.
                    e6_2.b(
                        r0.f_2.o(R.string.proofread_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            18 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.proofread_save.
                    e6_2.b(
                        r0.f_2.o(R.string.proofread_save, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            19 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.video_mismatch_use_anyway.
                    e6_2.b(
                        r0.f_2.o(R.string.video_mismatch_use_anyway, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            20 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Second of the three R.string.common_cancel copies.
                    e6_2.b(
                        r0.f_2.o(R.string.common_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            21 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.video_missing_choose.
                    e6_2.b(
                        r0.f_2.o(R.string.video_missing_choose, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            22 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Third R.string.common_cancel copy, with the same arguments as indices 7 and
                    // 20.
                    e6_2.b(
                        r0.f_2.o(R.string.common_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            23 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.mat_rename_save.
                    e6_2.b(
                        r0.f_2.o(R.string.mat_rename_save, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            24 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.mat_rename_cancel.
                    e6_2.b(
                        r0.f_2.o(R.string.mat_rename_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            25 -> {
                val scope = input as x.c_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    val modifierRoot = p1.s_2.Companion
                    // The box modifier is v.g2_2.c with 1.0f on modifierRoot, wrapped by v.d_2.v
                    // with 16. The policy comes from v.q_2.d with p1.b_2.f and false.
                    val boxModifier = v.d_2.v(v.g2_2.c(modifierRoot, 1.0f), 16)
                    val boxPolicy = v.q_2.d(p1.b_2.f, false)
                    val boxHash = composerImpl.T.hashCode()
                    val boxLocals = composerImpl.m()
                    val materializedModifier = p1.a_2.c(boxModifier, composer)
                    val nodeFactory = p2.g_2.b
                    // This is the only d0 in the branch, matched by the single q(true) at its end.
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    // Same setter order as index 8 (f, e, g, then A with h, then d), passing the
                    // p2.g_2 values directly instead of through local names.
                    y0.q_2.E(boxPolicy, p2.g_2.f, composer)
                    y0.q_2.E(boxLocals, p2.g_2.e, composer)
                    y0.q_2.E(boxHash, p2.g_2.g, composer)
                    y0.q_2.A(composer, p2.g_2.h)
                    y0.q_2.E(materializedModifier, p2.g_2.d, composer)
                    // l4_2.a is called while the box is open, so it lands inside it. It gets
                    // v.g2_2.j(modifierRoot, 24), 2 in the third position, and the integers 390
                    // and 58.
                    l4_2.a(v.g2_2.j(modifierRoot, 24), 0L, 2, 0L, 0, 0.0f, composer, 390, 58)
                    // Must come after l4_2.a; closing the box earlier would place that call
                    // outside it.
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
            }

            26 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.mat_delete_confirm.
                    e6_2.b(
                        r0.f_2.o(R.string.mat_delete_confirm, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            27 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.mat_delete_cancel.
                    e6_2.b(
                        r0.f_2.o(R.string.mat_delete_cancel, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            28 -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Plain-label branch for R.string.score_retry.
                    e6_2.b(
                        r0.f_2.o(R.string.score_retry, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }

            else -> {
                val scope = input as v.d2_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Shared by index 29 and every index with no branch of its own, so any
                    // unexpected index shows score_done.
                    e6_2.b(
                        r0.f_2.o(R.string.score_done, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.U()
                }
            }
        }
        // The content bodies have no result of their own; callers get only this value.
        return unit
    }
}
