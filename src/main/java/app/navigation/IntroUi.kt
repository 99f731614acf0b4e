/*
 * Builds the intro, splash and loading screens by driving the composer object directly. IntroPager
 * stacks a top bar with a button wired to onDone, a pager over three IntroPage entries drawn by
 * IntroPageItem, a row of page dots and a next button. IntroPageItem reuses drawHeaderBackground
 * for its icon tile. Every function follows the same order: fold argument checks into dirty, run
 * the body only when impl.R allows it (otherwise call impl.U()), open nodes that are each closed
 * by a matching impl.q(true), and finally give the scope from impl.u() an object holding the
 * arguments. Values that must survive between passes are read with impl.O(), compared with the
 * empty sentinel and written back with impl.k0.
 */
package app.navigation

import android.content.res.Configuration
import club.dorvevex.linva.R
import core.AppContainer
import app.coroutines2.u0_2
import theme.AppFonts
import theme.BrandColors
import theme.ThemedApp
import app.sheet.e6_2
import app.sheet.l4_2
import app.sheet.p0_2
import app.sheet.r0_2
import app.sheet.u1_2
import v.b2_2
import v.g2_2
import v.m1_2
import w1.m0_2
import y0.f1_2

object IntroUi {

    /**
     * slideTransition is passed as the content argument of the top-bar button call in IntroPager.
     */
    @JvmField
    val slideTransition: j1.g_2 = j1.g_2(986842459, e0.y_2(1), false)

    @JvmField
    val fadeInTransition: j1.g_2 = j1.g_2(-1984117540, a3.g0_2(20), false)

    @JvmField
    val fadeOutTransition: j1.g_2 = j1.g_2(-862514723, a3.g0_2(21), false)

    /**
     * Draws a 300-tall, full-width centered box holding two translucent circles and a 168-square
     * gradient tile with the icon in its middle. The outer box and the tile are two nested nodes,
     * which is why the body ends with two impl.q(true) calls.
     */
    @JvmStatic
    fun drawHeaderBackground(icon: c2.h_2, color: Long, composer: y0.k_2, changed: Int) {
        val impl = composer as y0.g0_2
        impl.b0(1916224608)
        // Each parameter gets its own bit slot: 4 or 2 for icon, depending on impl.g(icon), and 32
        // or 16 for color, depending on impl.f(color). For example, with changed = 0 and both
        // checks false, dirty = 2 | 16 = 18.
        val dirty = changed or (if (impl.g(icon)) 4 else 2) or (if (impl.f(color)) 32 else 16)
        // 0x13 keeps bits 1, 2 and 16, so the second argument is false only when both checks
        // reported no change and bit 1 is clear. With dirty = 18, 18 and 0x13 = 18, so the call
        // receives false.
        if (impl.R(dirty and 1, (dirty and 0x13) != 18)) {
            val modifierCompanion = p1.s_2.Companion
            val outerModifier = g2_2.c(g2_2.d(modifierCompanion, 300f), 1.0f)
            val center = p1.b_2.f
            val outerPolicy = v.q_2.d(center, false)
            val outerKeyHash = impl.T.hashCode()
            val outerLocals = impl.m()
            val outerMaterialized = p1.a_2.c(outerModifier, impl)
            val nodeFactory = p2.g_2.b
            impl.d0()
            // impl.S picks between creating the node with nodeFactory and taking the n0() path;
            // the setter calls that follow run in both cases.
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            val setMeasurePolicy = p2.g_2.f
            // The measure policy, locals, key hash and modifier setters are applied in this order
            // for every node in this object.
            y0.q_2.E(outerPolicy, setMeasurePolicy, impl)
            val setLocals = p2.g_2.e
            y0.q_2.E(outerLocals, setLocals, impl)
            val setKeyHash = p2.g_2.g
            y0.q_2.E(outerKeyHash, setKeyHash, impl)
            val applyKeyHash = p2.g_2.h
            y0.q_2.A(impl, applyKeyHash)
            val setModifier = p2.g_2.d
            y0.q_2.E(outerMaterialized, setModifier, impl)
            // The first circle is sized 250 with a factor of 6 and uses the page color at a 0.16
            // factor. The second circle is sized 130, offset by 92 and -72, and uses
            // BrandColors.secondary at 0.12.
            val glowModifier = t1.j_2.b(g2_2.j(modifierCompanion, 250f), 6f)
            val glowColor = w1.a0_2.b(0.16f, color)
            val circle = d0.e_2.a
            v.q_2.a(p.n_2.f(glowModifier, glowColor, circle), impl, 0)
            v.q_2.a(
                p.n_2.f(
                    t1.j_2.b(v.d_2.s(g2_2.j(modifierCompanion, 130f), 92f, -72f), 4f),
                    w1.a0_2.b(0.12f, BrandColors.secondary),
                    circle
                ), impl, 0
            )
            val tileSize = g2_2.j(modifierCompanion, 168f)
            val cornerRadius = 44f
            // The tile's shadow uses the same corner radius as its background and is tinted with
            // the page color at a 0.42 factor.
            val shadowed = t1.j_2.j(tileSize, 26f, d0.e_2.b(cornerRadius), 0L, w1.a0_2.b(0.42f, color), 8)
            val brushFactory = w1.t_2.Companion
            val startColor = w1.a0_2(color)
            // The gradient runs from the page color itself to that color at a 0.76 factor.
            val endColor = w1.a0_2(w1.a0_2.b(0.76f, color))
            val tileModifier = p.n_2.e(
                shadowed,
                w1.s_2.b(brushFactory, vb.a_2.F(startColor, endColor)),
                d0.e_2.b(cornerRadius),
                4
            )
            val tilePolicy = v.q_2.d(center, false)
            val tileKeyHash = impl.T.hashCode()
            val tileLocals = impl.m()
            val tileMaterialized = p1.a_2.c(tileModifier, impl)
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            y0.q_2.E(tilePolicy, setMeasurePolicy, impl)
            y0.q_2.E(tileLocals, setLocals, impl)
            o0.j_2.o(tileKeyHash, impl, setKeyHash, impl, applyKeyHash)
            y0.q_2.E(tileMaterialized, setModifier, impl)
            val iconModifier = g2_2.j(modifierCompanion, 68f)
            // dirty and 0xe keeps only the icon's slot (2, 4 or 8) and forwards it to the icon
            // call, so that call sees the same change result for icon.
            u1_2.b(icon, null, iconModifier, w1.a0_2.c, impl, (dirty and 0xe) or 0xdb0, 0)
            impl.q(true)
            impl.q(true)
        } else {
            impl.U()
        }
        val scope = impl.u()
        if (scope != null) {
            // The object stored here carries the original changed value rather than dirty.
            scope.d = g_2(icon, color, changed, 0)
        }
    }

    /**
     * Lays out the whole intro: a full-size background box, a column with the top bar, a pager
     * that takes the remaining height, the dot indicator, a full-width 52-tall next button and a
     * trailing 40 gap.
     */
    @JvmStatic
    fun IntroPager(onDone: tb.a_2, composer: y0.k_2, changed: Int) {
        val impl = composer as y0.g0_2
        impl.b0(1714721790)
        // onDone has one slot: 4 when impl.i(onDone) reports a change, otherwise 2. With changed =
        // 0 and no change, dirty = 2, and (dirty and 3) != 2 is false.
        val dirty = changed or (if (impl.i(onDone)) 4 else 2)
        if (impl.R(dirty and 1, (dirty and 3) != 2)) {
            val primary = BrandColors.primary
            // The page list is rebuilt on every pass with three entries; the first and third use
            // BrandColors.primary and the second uses BrandColors.secondary.
            val pages = vb.a_2.F(
                IntroPage(k7.e_2.k(), primary, R.string.intro_t1_title, R.string.intro_t1_desc),
                IntroPage(a.a_2.s(), BrandColors.secondary, R.string.intro_t2_title, R.string.intro_t2_desc),
                IntroPage(k7.e_2.n(), primary, R.string.intro_t3_title, R.string.intro_t3_desc)
            )
            val pagesChanged = impl.g(pages)
            var pageCount: Any? = impl.O()
            val empty = y0.j_2.b
            // The stored value is rebuilt from pages when impl.g(pages) flags them or when nothing
            // has been stored yet, and it is then passed to a0.a1_2.b to obtain pagerState.
            if (pagesChanged || pageCount === empty) {
                pageCount = a0.d_2(1, pages)
                impl.k0(pageCount)
            }
            val pagerState = a0.a1_2.b(pageCount as tb.a_2, impl)
            val currentPage = pagerState.d
            var rememberedScope: Any? = impl.O()
            // No change check applies here, so the coroutine scope is created on the first pass
            // only and reused afterwards.
            if (rememberedScope === empty) {
                rememberedScope = y0.q_2.m(impl)
                impl.k0(rememberedScope)
            }
            val coroutineScope = rememberedScope as ec.v_2
            // With three pages, isLastPage is true only when the current index is 2. It feeds both
            // the next handler and the button content.
            val isLastPage = (currentPage.c as f1_2).h() == pages.size - 1
            val modifierCompanion = p1.s_2.Companion
            val fillMaxSize = g2_2.c
            val rootModifier = p.n_2.f(fillMaxSize, (impl.k(r0_2.a) as p0_2).n, m0_2.b)
            val rootPolicy = v.q_2.d(p1.b_2.b, false)
            val rootKeyHash = impl.T.hashCode()
            val rootLocals = impl.m()
            val rootMaterialized = p1.a_2.c(rootModifier, impl)
            val nodeFactory = p2.g_2.b
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            val setMeasurePolicy = p2.g_2.f
            y0.q_2.E(rootPolicy, setMeasurePolicy, impl)
            val setLocals = p2.g_2.e
            y0.q_2.E(rootLocals, setLocals, impl)
            val setKeyHash = p2.g_2.g
            y0.q_2.E(rootKeyHash, setKeyHash, impl)
            val applyKeyHash = p2.g_2.h
            y0.q_2.A(impl, applyKeyHash)
            val setModifier = p2.g_2.d
            y0.q_2.E(rootMaterialized, setModifier, impl)
            val columnModifier = v.d_2.B(fillMaxSize)
            val columnPolicy = v.w_2.a(v.k_2.c, p1.b_2.n, impl, 0)
            val columnKeyHash = impl.T.hashCode()
            val columnLocals = impl.m()
            val columnMaterialized = p1.a_2.c(columnModifier, impl)
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            y0.q_2.E(columnPolicy, setMeasurePolicy, impl)
            y0.q_2.E(columnLocals, setLocals, impl)
            o0.j_2.o(columnKeyHash, impl, setKeyHash, impl, applyKeyHash)
            y0.q_2.E(columnMaterialized, setModifier, impl)
            val topBarWidth = g2_2.c(modifierCompanion, 1.0f)
            val wideSize = 22f
            // The top bar is full width, with 22 and 10 passed as its padding. wideSize is reused
            // later as the width of the active dot.
            val topBarModifier = v.d_2.w(topBarWidth, wideSize, 10f)
            val rowArrangement = v.k_2.a
            val rowAlignment = p1.b_2.k
            val topBarPolicy = b2_2.a(rowArrangement, rowAlignment, impl, 0)
            val topBarKeyHash = impl.T.hashCode()
            val topBarLocals = impl.m()
            val topBarMaterialized = p1.a_2.c(topBarModifier, impl)
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            y0.q_2.E(topBarPolicy, setMeasurePolicy, impl)
            y0.q_2.E(topBarLocals, setLocals, impl)
            o0.j_2.o(topBarKeyHash, impl, setKeyHash, impl, applyKeyHash)
            y0.q_2.E(topBarMaterialized, setModifier, impl)
            val weight = 1.0
            if (!(weight > 0.0)) {
                w.a_2.a("invalid weight; must be greater than zero")
            }
            // The spacer takes a weight of 1.0, which pushes the top-bar button to the trailing
            // edge.
            v.d_2.e(m1_2(1.0f, true), impl)
            val onDoneChanged = dirty and 0xe
            // onDoneChanged forwards onDone's slot bits together with the extra 0x30000000 flags.
            u0.s_2.m(onDone, null, false, null, null, null, slideTransition, impl, 0x30000000 or onDoneChanged, 510)
            impl.q(true)
            if (!(weight > 0.0)) {
                w.a_2.a("invalid weight; must be greater than zero")
            }
            // The pager also gets a weight of 1.0, so it fills the height left over after the top
            // bar, the dots and the button.
            a8.b_2.a(
                pagerState, m1_2(1.0f, true), null, null, 0.0f, null, null, false, null, null, null,
                j1.n_2.e(-238259333, i3.c_2(1, pages), impl), impl, 0
            )
            val indicatorModifier = v.d_2.z(g2_2.c(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, 24f, 7)
            val dotSize = 8f
            // The dots sit in a full-width row with 24 of bottom padding and 8 of spacing between
            // items.
            val indicatorPolicy = b2_2.a(v.k_2.h(dotSize), rowAlignment, impl, 6)
            val indicatorKeyHash = impl.T.hashCode()
            val indicatorLocals = impl.m()
            val indicatorMaterialized = p1.a_2.c(indicatorModifier, impl)
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            y0.q_2.E(indicatorPolicy, setMeasurePolicy, impl)
            y0.q_2.E(indicatorLocals, setLocals, impl)
            o0.j_2.o(indicatorKeyHash, impl, setKeyHash, impl, applyKeyHash)
            y0.q_2.E(indicatorMaterialized, setModifier, impl)
            // The loop is wrapped in impl.a0 and closed by impl.q(false) at its end, before
            // impl.q(true) closes the row itself.
            impl.a0(-2092763108)
            val count = pages.size
            for (index in 0 until count) {
                // The current page's dot animates to the wide size
                val widthState = n.e_2.a(
                    if (index == (currentPage.c as f1_2).h()) wideSize else dotSize,
                    null, "dot", impl, 384, 10
                )
                // Every dot is 8 tall. Its width follows the animated value, for example 22 for
                // the current page and 8 for the others.
                val dotModifier = g2_2.n(g2_2.d(p1.s_2.Companion, dotSize), (widthState.value as m3.h_2).a)
                val dotColor: Long
                // Both color branches pair impl.a0 with impl.q(false), so the same number of calls
                // happens whichever branch runs. The current dot uses field a of the scheme; the
                // others use field s at a 0.25 factor.
                if (index == (currentPage.c as f1_2).h()) {
                    impl.a0(-405047956)
                    dotColor = (impl.k(r0_2.a) as p0_2).a
                    impl.q(false)
                } else {
                    impl.a0(-405045256)
                    dotColor = w1.a0_2.b(0.25f, (impl.k(r0_2.a) as p0_2).s)
                    impl.q(false)
                }
                v.q_2.a(p.n_2.f(dotModifier, dotColor, d0.e_2.a), impl, 0)
            }
            impl.q(false)
            impl.q(true)
            // The click handler is rebuilt when isLastPage, the scope or the pager state changes,
            // or when onDone's slot equals 4. This keeps the handler from holding an old onDone or
            // a stale last-page flag.
            val nextChanged = impl.h(isLastPage) or impl.i(coroutineScope) or impl.g(pagerState) or (onDoneChanged == 4)
            var onNext: Any? = impl.O()
            if (nextChanged || onNext === empty) {
                onNext = d_2(isLastPage, coroutineScope, onDone, pagerState)
                impl.k0(onNext)
            }
            val onNextClick = onNext as tb.a_2
            val buttonCompanion = p1.s_2.Companion
            val buttonModifier = g2_2.d(v.d_2.x(g2_2.c(buttonCompanion, 1.0f), 28f, 0.0f, 2), 52f)
            // The button uses BrandColors.primary. Its content receives isLastPage, so the label
            // can differ on the final page.
            u0.s_2.b(
                onNextClick, buttonModifier, false, null, u0.y_2.a(BrandColors.primary, 0L, impl, 14), null, null, null,
                j1.n_2.e(-2082149654, e_2(0, isLastPage), impl), impl, 805306416, 492
            )
            v.d_2.e(g2_2.d(buttonCompanion, 40f), impl)
            // These two calls close the column and the root box, which were opened before the top
            // bar.
            impl.q(true)
            impl.q(true)
        } else {
            impl.U()
        }
        val scope = impl.u()
        if (scope != null) {
            scope.d = f_2(changed, 0, onDone)
        }
    }

    /**
     * Chooses between the dark and light theme and renders ThemedApp with the result.
     */
    @JvmStatic
    fun ThemedContent(changed: Int, composer: y0.k_2) {
        val impl = composer as y0.g0_2
        impl.b0(1653759160)
        var darkTheme = true
        if (impl.R(changed and 1, changed != 0)) {
            // The theme mode comes from AppContainer.settings.themeMode, and the value is read as
            // a nullable String.
            val themeMode = r0.e_2.d(AppContainer.settings.themeMode, impl).value as String?
            if (themeMode == "dark") {
                impl.a0(-430559757)
                impl.q(false)
            } else if (themeMode == "light") {
                impl.a0(-430535912)
                impl.q(false)
                darkTheme = false
            } else {
                impl.a0(124659757)
                // Follow the system night mode
                if (((impl.k(u0_2.a) as Configuration).uiMode and 0x30) != 32) {
                    darkTheme = false
                }
                impl.q(false)
            }
            // darkTheme is passed along with the fixed value 48, rather than with bits taken from
            // changed.
            ThemedApp.render(darkTheme, impl, 48)
        } else {
            impl.U()
        }
        val scope = impl.u()
        if (scope != null) {
            scope.d = a3.g0_2(changed, 23)
        }
    }

    /**
     * Shows l4_2.a with all of its default arguments (mask 63), centered in a full-size box.
     */
    @JvmStatic
    fun LoadingIndicator(changed: Int, composer: y0.k_2) {
        val impl = composer as y0.g0_2
        impl.b0(704794463)
        if (impl.R(changed and 1, changed != 0)) {
            val modifierCompanion = p1.s_2.Companion
            val fillMaxSize = g2_2.c
            modifierCompanion.c(fillMaxSize)
            val boxPolicy = v.q_2.d(p1.b_2.f, false)
            val keyHash = impl.T.hashCode()
            val locals = impl.m()
            // The materialized modifier is built from fillMaxSize directly; the result of
            // modifierCompanion.c(fillMaxSize) above is not kept.
            val materialized = p1.a_2.c(fillMaxSize, impl)
            val nodeFactory = p2.g_2.b
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            y0.q_2.E(boxPolicy, p2.g_2.f, impl)
            y0.q_2.E(locals, p2.g_2.e, impl)
            y0.q_2.E(keyHash, p2.g_2.g, impl)
            y0.q_2.A(impl, p2.g_2.h)
            y0.q_2.E(materialized, p2.g_2.d, impl)
            l4_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, impl, 0, 63)
            impl.q(true)
        } else {
            impl.U()
        }
        val scope = impl.u()
        if (scope != null) {
            scope.d = a3.g0_2(changed, 24)
        }
    }

    /**
     * Renders one intro page as a centered column: the header tile, a 30 gap, the title, a 14 gap
     * and the description.
     */
    @JvmStatic
    fun IntroPageItem(page: IntroPage, composer: y0.k_2, changed: Int) {
        val impl = composer as y0.g0_2
        impl.b0(1698694736)
        // As in IntroPager, page has a single slot of 4 or 2, and (dirty and 3) != 2 is false only
        // when nothing changed.
        val dirty = changed or (if (impl.g(page)) 4 else 2)
        if (impl.R(dirty and 1, (dirty and 3) != 2)) {
            val modifierCompanion = p1.s_2.Companion
            val fillMaxSize = g2_2.c
            modifierCompanion.c(fillMaxSize)
            val columnModifier = v.d_2.x(fillMaxSize, 8f, 0.0f, 2)
            val columnPolicy = v.w_2.a(v.k_2.e, p1.b_2.o, impl, 54)
            val keyHash = impl.T.hashCode()
            val locals = impl.m()
            val materialized = p1.a_2.c(columnModifier, impl)
            val nodeFactory = p2.g_2.b
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            y0.q_2.E(columnPolicy, p2.g_2.f, impl)
            y0.q_2.E(locals, p2.g_2.e, impl)
            y0.q_2.E(keyHash, p2.g_2.g, impl)
            y0.q_2.A(impl, p2.g_2.h)
            y0.q_2.E(materialized, p2.g_2.d, impl)
            // The same v.z_2.a element appears before the header and again after the description,
            // framing the content at both ends.
            v.d_2.e(v.z_2.a(modifierCompanion), impl)
            drawHeaderBackground(page.icon, page.color, impl, 0)
            v.d_2.e(g2_2.d(modifierCompanion, 30f), impl)
            val title = r0.f_2.o(page.titleRes, impl)
            // The title is 27 in size and bold, drawn in field o of the color scheme with the text
            // option l3.y_2(3).
            val titleSize = da.a_2.u(27)
            val bold = e3.b0_2.h
            val colorSchemeLocal = r0_2.a
            e6_2.b(
                title, null, (impl.k(colorSchemeLocal) as p0_2).o, titleSize, bold, null, 0L, l3.y_2(3), 0L, 0, false,
                0, 0, null, impl, 1597440, 0, 261034
            )
            v.d_2.e(g2_2.d(modifierCompanion, 14f), impl)
            val description = r0.f_2.o(page.descriptionRes, impl)
            // The description is 16 in size with a line height of 22 and 36 of horizontal padding.
            // It uses field s of the scheme and the same l3.y_2(3) option as the title.
            val descriptionSize = da.a_2.u(16)
            val descriptionColor = (impl.k(colorSchemeLocal) as p0_2).s
            val lineHeight = da.a_2.u(22)
            e6_2.b(
                description, v.d_2.x(modifierCompanion, 36f, 0.0f, 2), descriptionColor, descriptionSize, null, null,
                0L, l3.y_2(3), lineHeight, 0, false, 0, 0, null, impl, 24624, 48, 259048
            )
            v.d_2.e(v.z_2.a(modifierCompanion), impl)
            impl.q(true)
        } else {
            impl.U()
        }
        val scope = impl.u()
        if (scope != null) {
            // The stored object holds page and the original changed value, which is the same
            // pattern used by the other functions.
            scope.d = a3.a_2(changed, 11, page)
        }
    }

    /**
     * Draws the app logo above the title "Linva", stacked in a column with 16 spacing and centered
     * in a full-size box with the scheme's background field n.
     */
    @JvmStatic
    fun SplashScreen(changed: Int, composer: y0.k_2) {
        val impl = composer as y0.g0_2
        impl.b0(111960569)
        if (impl.R(changed and 1, changed != 0)) {
            val modifierCompanion = p1.s_2.Companion
            val fillMaxSize = g2_2.c
            modifierCompanion.c(fillMaxSize)
            val colorSchemeLocal = r0_2.a
            val boxModifier = p.n_2.f(fillMaxSize, (impl.k(colorSchemeLocal) as p0_2).n, m0_2.b)
            val boxPolicy = v.q_2.d(p1.b_2.f, false)
            val boxKeyHash = impl.T.hashCode()
            val boxLocals = impl.m()
            val boxMaterialized = p1.a_2.c(boxModifier, impl)
            val nodeFactory = p2.g_2.b
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            val setMeasurePolicy = p2.g_2.f
            y0.q_2.E(boxPolicy, setMeasurePolicy, impl)
            val setLocals = p2.g_2.e
            y0.q_2.E(boxLocals, setLocals, impl)
            val setKeyHash = p2.g_2.g
            y0.q_2.E(boxKeyHash, setKeyHash, impl)
            val applyKeyHash = p2.g_2.h
            y0.q_2.A(impl, applyKeyHash)
            val setModifier = p2.g_2.d
            y0.q_2.E(boxMaterialized, setModifier, impl)
            val columnPolicy = v.w_2.a(v.k_2.g(16f), p1.b_2.o, impl, 54)
            val columnKeyHash = impl.T.hashCode()
            val columnLocals = impl.m()
            val columnMaterialized = p1.a_2.c(modifierCompanion, impl)
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            y0.q_2.E(columnPolicy, setMeasurePolicy, impl)
            y0.q_2.E(columnLocals, setLocals, impl)
            o0.j_2.o(columnKeyHash, impl, setKeyHash, impl, applyKeyHash)
            y0.q_2.E(columnMaterialized, setModifier, impl)
            // The logo is sized 110, and its shadow uses 20, a corner radius of 24 and
            // BrandColors.primary at a 0.25 factor.
            p.n_2.c(
                r0.e_2.s(R.drawable.app_logo, impl),
                t1.j_2.j(g2_2.j(modifierCompanion, 110f), 20f, d0.e_2.b(24f), 0L, w1.a0_2.b(0.25f, BrandColors.primary), 8),
                null, null, 0.0f, impl, 56
            )
            val titleSize = da.a_2.u(32)
            val bold = e3.b0_2.h
            val fontFamily = AppFonts.brand
            // The title uses the AppFonts.brand family at size 32, bold, in field o of the color
            // scheme.
            e6_2.b(
                "Linva", null, (impl.k(colorSchemeLocal) as p0_2).o, titleSize, bold, fontFamily, 0L, null, 0L, 0,
                false, 0, 0, null, impl, 1597446, 0, 261930
            )
            // The two closing calls match the box and the column opened above.
            impl.q(true)
            impl.q(true)
        } else {
            impl.U()
        }
        val scope = impl.u()
        if (scope != null) {
            scope.d = a3.g0_2(changed, 22)
        }
    }
}
