/*
 * Builds the playlist sheet's body in three parts. First comes a full-width header row with a
 * weighted title, a loop icon whose tint follows looping, a label and a switch wired to
 * onToggleLoop. Then comes a list whose item content is a PlaylistListContent built from items,
 * seekPosition and onClick. A spacer closes the sheet. Everything is emitted only when impl.R
 * accepts the mask bits; otherwise impl.U is called instead. The row node opened by impl.d0 is
 * closed by impl.q(true) before the list is emitted, so the list follows the row rather than
 * sitting inside it.
 */
package app.practice

import club.dorvevex.linva.R
import app.sheet.e6_2

/**
 * Content of the playlist modal bottom sheet: a header row with the title and the
 * loop switch, followed by the list of items.
 */
class PlaylistSheetContent(
    val items: List<*>,
    val seekPosition: Long,
    val onClick: (Any?) -> Unit,
    val looping: Boolean,
    val onToggleLoop: (Boolean) -> Unit
) : Function3<v.z_2, y0.k_2, Int, Unit> {
    override fun invoke(
        scope: v.z_2,
        composer: y0.k_2,
        changed: Int
    ) {
        // Masks bits 0x11, so only a value of exactly 16 here skips rendering. For example,
        // changed = 16 gives false, while 17 or 0 give true.
        val shouldRender = (changed and 0x11) != 16
        val skipFlag = changed and 1
        val impl = composer as y0.g0_2
        if (impl.R(skipFlag, shouldRender)) {
            val modifierCompanion = p1.s_2.Companion
            val fullWidth = v.g2_2.c(modifierCompanion, 1.0f)
            val largeSpacing = 20f
            val mediumSpacing = 12f
            val smallSpacing = 8f
            val headerModifier = v.d_2.z(fullWidth, largeSpacing, 0.0f, mediumSpacing, smallSpacing, 2)
            val rowPolicy = v.b2_2.a(v.k_2.a, p1.b_2.l, composer, 48)
            val keyHash = impl.T.hashCode()
            val localMap = impl.m()
            val materialized = p1.a_2.c(headerModifier, composer)
            val nodeFactory = p2.g_2.b
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            y0.q_2.E(rowPolicy, p2.g_2.f, composer)
            y0.q_2.E(localMap, p2.g_2.e, composer)
            y0.q_2.E(keyHash, p2.g_2.g, composer)
            y0.q_2.A(composer, p2.g_2.h)
            y0.q_2.E(materialized, p2.g_2.d, composer)
            val title = r0.f_2.o(R.string.detail_playlist, composer)
            val titleWeight = e3.b0_2.h
            val titleSize = da.a_2.u(18)
            val colorSchemeLocal = u0.r0_2.a
            val titleColor = (impl.k(colorSchemeLocal) as u0.p0_2).q
            // Guards the weight later passed to v.m1_2. A weight of zero or less reaches w.a_2.a
            // with the message.
            if (!(1.0f > 0.0)) {
                w.a_2.a("invalid weight; must be greater than zero")
            }
            e6_2.b(title, v.m1_2(1.0f, true), titleColor, titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                    262056)
            val loopIcon = k7.e_2.q()
            val loopDescription = r0.f_2.o(R.string.detail_loop_playlist, composer)
            val iconModifier = v.g2_2.j(modifierCompanion, largeSpacing)
            val iconTint: Long
            // The tint comes from field a of the color scheme when looping and from field s
            // otherwise. Each branch passes its own key to impl.a0, and both are closed by
            // impl.q(false) before the icon is emitted.
            if (looping) {
                impl.a0(-657804211)
                iconTint = (impl.k(colorSchemeLocal) as u0.p0_2).a
            } else {
                impl.a0(-657802954)
                iconTint = (impl.k(colorSchemeLocal) as u0.p0_2).s
            }
            impl.q(false)
            u0.u1_2.b(loopIcon, loopDescription, iconModifier, iconTint, composer, 384, 0)
            v.d_2.e(v.g2_2.j(modifierCompanion, smallSpacing), composer)
            val loopLabel = r0.f_2.o(R.string.detail_loop_playlist, composer)
            val labelSize = da.a_2.u(13)
            e6_2.b(loopLabel, null, (impl.k(colorSchemeLocal) as u0.p0_2).s, labelSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                    262122)
            v.d_2.e(v.g2_2.j(modifierCompanion, smallSpacing), composer)
            // The switch shows the current looping value and passes the new Boolean to
            // onToggleLoop. Nothing here changes looping, so the caller must build a new instance
            // for the switch to move.
            u0.n5_2.a(looping, onToggleLoop, null, false, null, composer, 0)
            impl.q(true)
            // The list modifier takes full width and passes 0 and 480 to v.g2_2.f.
            val listModifier = v.g2_2.f(v.g2_2.c(modifierCompanion, 1.0f), 0.0f, 480f, 1)
            val itemList = items
            val position = seekPosition
            val clickHandler = onClick
            // Kotlin's non-short-circuit or makes all three checks run every time. A new
            // seekPosition alone is enough to set invalid and build a fresh PlaylistListContent.
            val invalid = impl.i(itemList) or impl.f(position) or impl.g(clickHandler)
            // Reuse the remembered list content unless one of its captures changed.
            var listContent = impl.O()
            if (invalid || listContent === y0.j_2.b) {
                listContent = PlaylistListContent(itemList, position, clickHandler)
                impl.k0(listContent)
            }
            r0.b_2.a(listModifier, null, null, null, null, null, false, null, listContent as (Any?) -> Unit, composer, 6, 510)
            // A spacer built with mediumSpacing follows the list and ends the sheet.
            v.d_2.e(v.g2_2.d(modifierCompanion, mediumSpacing), composer)
        } else {
            impl.U()
        }
    }
}
