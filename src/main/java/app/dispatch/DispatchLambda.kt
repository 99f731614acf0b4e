/*
 * Packs a dozen unrelated behaviours into one three-argument function object whose
 * constructor-fixed `kind` chooses the body on every call. `first` and `second` are captured when
 * the object is built, and the three call arguments arrive later. Branch 0 picks a pager snap
 * target from floats, and branch 2 applies a typeface span to a text range. The remaining branches
 * take a composer as the second argument and, in most cases, a change mask as the third, then emit
 * UI for navigation, sign-in, dictation, generation, filters and phrase chips. Many of them keep
 * values between calls by reading a stored slot, comparing it with a shared `empty` marker, and
 * storing a freshly built value when it is missing or a key check reports a change.
 */
package app.dispatch

import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.home.DictationStatus
import app.home.HomeUiState
import app.home.currentLanguage
import app.materials.FilterOption
import app.materials.MaterialFilterLambda
import app.materials.PhraseClickLambda
import app.materials.phraseTypeColor
import app.navigation.BottomNavItem
import app.navigation.NavBarActionLambda
import app.navigation.NavBarContentLambda
import app.navigation.bottomNavItems
import app.theme.appFontFamily
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.Language
import club.dorvevex.linva.data.model.Phrase
import java.util.Locale

/** Three-argument lambda holder; `kind` selects which body runs. */
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Casts are unchecked, so the caller must pass the argument types each branch expects, or a
     * ClassCastException is thrown at that branch's first cast. Any `kind` outside 0 to 10 falls
     * through to the phrase-chip body at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Read once and compared by identity (===) in every branch, so a stored value counts as
        // missing only when it is this exact object, not when it is null.
        val empty = y0.j_2.b
        when (kind) {
            0 -> {
                // Uses `first` as the pager state and `second` as the layout direction, while the
                // call supplies velocity, a lower bound and an upper bound, and the branch returns
                // one of the two bounds.
                val pagerState = first as a0.v0_2
                val layoutDirection = second as m3.t_2
                val velocity = arg1 as Float
                var lowerBound = arg2 as Float
                val upperBound = arg3 as Float
                // `forward` starts from the pager's own reading of the velocity and may then be
                // inverted for layout direction before the snap choice below uses it.
                var forward = r0.d_2.k(pagerState, velocity)
                // Horizontal pagers in right-to-left layouts scroll the other way.
                if (pagerState.k().e != r.r1_2.Vertical && layoutDirection != m3.t_2.Ltr) {
                    forward = !forward
                }
                val pageCount = pagerState.k().b
                // A pager with zero pages gets an offset of 0 instead of a division by zero.
                val offsetInPages = if (pageCount == 0) 0.0f else r0.d_2.h(pagerState) / pageCount
                // Keeps only the part after the whole pages, and its sign follows the offset. For
                // example, 2.7 gives 0.7, and -1.3 gives -0.3, because toInt truncates toward
                // zero.
                val pageFraction = offsetInPages - offsetInPages.toInt()
                val density = pagerState.n_3
                // 0: slower than the fling threshold, 1: forward, 2: backward
                val direction = if (Math.abs(velocity) < density.e0(s.m_2.a)) 0 else if (velocity > 0.0f) 1 else 2
                // Slow flings are settled by position. A fraction beyond one half, such as 0.7,
                // snaps in the `forward` direction. Otherwise, an offset at least as large as the
                // smaller of a fixed distance or half a page, measured in pages, snaps against
                // `forward`, and anything shorter goes to whichever bound is nearer in absolute
                // value.
                if (direction == 0) {
                    val useUpperBound = if (Math.abs(pageFraction) > 0.5f) forward
                    else if (Math.abs(offsetInPages) >= Math.abs(Math.min(pagerState.n_3.e0(a0.a1_2.a), pagerState.m() / 2.0f) / pagerState.m())) !forward
                    else !(Math.abs(lowerBound) < Math.abs(upperBound))
                    if (useUpperBound) {
                        lowerBound = upperBound
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        lowerBound = 0.0f
                    }
                } else {
                    // A forward fling always takes the upper bound.
                    lowerBound = upperBound
                }
                return lowerBound
            }
            1 -> {
                // Builds and returns a modifier from `first` as the selection state and `second`
                // as the interaction source, and expects a composer as arg2. The a0 call here is
                // matched by the q(false) just before the return.
                val selectionState = first as e0.p2_2
                val interactionSource = second as t.j_2
                val composer = arg2 as y0.g0_2
                composer.a0(-102778667)
                // The first stored value is a coroutine scope that is created only once, when the
                // slot still holds the `empty` marker.
                var scopeValue = composer.O()
                if (scopeValue === empty) {
                    scopeValue = y0.q_2.m(composer)
                    composer.k0(scopeValue)
                }
                val coroutineScope = scopeValue as ec.v_2
                // The press state starts at null and is likewise created only on the first pass.
                var pressValue = composer.O()
                if (pressValue === empty) {
                    pressValue = y0.q_2.w(null)
                    composer.k0(pressValue)
                }
                val pressState = pressValue as androidx.compose.runtime.MutableState
                val currentSelection = y0.q_2.C(selectionState, composer)
                val sourceChanged = composer.g(interactionSource)
                var disposeEffect = composer.O()
                // The effect is rebuilt whenever the interaction source changes, so it is always
                // tied to the current source rather than an earlier one.
                if (sourceChanged || disposeEffect === empty) {
                    disposeEffect = a0.u_2(pressState, 6, interactionSource)
                    composer.k0(disposeEffect)
                }
                y0.q_2.d(interactionSource, disposeEffect as (Any?) -> Any?, composer)
                val modifierCompanion = p1.s_2.Companion
                // Using `or` instead of `||` evaluates all three key checks on every pass, so none
                // is skipped just because an earlier one returned true.
                val handlerKeysChanged = composer.i(coroutineScope) or composer.g(interactionSource) or composer.g(currentSelection)
                var pointerHandler = composer.O()
                // The pointer handler captures the scope, press state, source and current
                // selection, so it is rebuilt when any of the checked keys changes.
                if (handlerKeysChanged || pointerHandler === empty) {
                    pointerHandler = e0.t2_2(coroutineScope, pressState, interactionSource, currentSelection)
                    composer.k0(pointerHandler)
                }
                val modifier = j2.r0_2.a(modifierCompanion, interactionSource, pointerHandler as PointerInputEventHandler)
                composer.q(false)
                return modifier
            }
            2 -> {
                // Sets a typeface span on `first` (a Spannable) between `start` and `end`, using
                // the span style's family, weight, style and synthesis, with a fallback value for
                // each one that is null.
                val spannable = first as Spannable
                val resolverHolder = second as i3.c_2
                val spanStyle = arg1 as a3.m0_2
                val start = arg2 as Int
                val end = arg3 as Int
                val fontFamily = spanStyle.f
                val fontWeight = spanStyle.c ?: e3.b0_2.e
                val fontStyle = spanStyle.d?.a ?: 0
                val fontSynthesis = spanStyle.e?.a ?: 65535
                val paragraphIntrinsics = resolverHolder.b as i3.d_2
                // Resolution goes through the font resolver held by the paragraph intrinsics that
                // `second` wraps.
                val resolved = (paragraphIntrinsics.e as e3.m_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                // When the result is not an e3.l0_2, it is wrapped together with the previously
                // stored holder and written back to `u`, so the holders form a chain. The typeface
                // is then read from that new holder.
                if (resolved !is e3.l0_2) {
                    val previous = paragraphIntrinsics.u
                    val holder = a0.v_2(resolved, previous)
                    paragraphIntrinsics.u = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = resolved.a as Typeface
                }
                // The span is applied to the characters from start (inclusive) to end (exclusive),
                // and the branch returns Unit.
                spannable.setSpan(d3.b_2(1, typeface), start, end, 33)
                return Unit
            }
            3 -> {
                // Emits one navigation-bar item per entry of bottomNavItems, using `first` as the
                // navigate callback and `second` as the back-stack entry state.
                val onNavigate = first as (Any?, Any?) -> Any?
                val backStackEntry = second as androidx.compose.runtime.MutableState
                val rowScope = arg1 as v.d2_2
                val composer = arg2 as y0.g0_2
                var changed = arg3 as Int
                // When bits 1 and 2 of the mask are both clear, they are filled in from a check on
                // the row scope: 4 if it reports a change, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.g(rowScope)) 2 else 4
                }
                // The mask 0x13 is 19. For example, changed = 2 gives 2 and 19 = 2, which is not
                // 18, so the row is composed. Changed = 18 keeps its bits at 134 and gives 18, so
                // the previous output is reused through U().
                val shouldCompose = (changed and 0x13) != 18
                if (composer.R(changed and 1, shouldCompose)) {
                    for (item: BottomNavItem in bottomNavItems) {
                        // Re-read for every item, so each item is compared against the current
                        // entry. A null entry or destination leaves the item unselected.
                        val entry = backStackEntry.value as m7.k_2?
                        var selected = false
                        val destination = entry?.b
                        if (destination != null) {
                            // The item is selected when any destination in the hierarchy has its route.
                            val iterator = m7.b0_2.b(destination).iterator()
                            while (iterator.hasNext()) {
                                if ((iterator.next() as m7.d0_2).b.e as String? == item.route) {
                                    selected = true
                                    break
                                }
                            }
                        }
                        val label = r0.f_2.o(item.labelRes, composer)
                        // The click lambda is rebuilt whenever the callback, the item or its
                        // selected flag changes, so the navigation action always sees the current
                        // selection.
                        val clickKeysChanged = composer.g(onNavigate) or composer.g(item) or composer.h(selected)
                        var onClick = composer.O()
                        if (clickKeysChanged || onClick === empty) {
                            onClick = NavBarActionLambda(onNavigate, item, selected, 1)
                            composer.k0(onClick)
                        }
                        // Only bits 1 to 3 of the incoming mask are forwarded, combined with a
                        // fixed constant. For example, changed = 4 passes 4 or 0x180c00.
                        u0.q3_2.b(
                            rowScope, selected, onClick as () -> Unit,
                            j1.n_2.e(1916911668, a0.x0_2(item, 5, label), composer), null, false,
                            j1.n_2.e(-191353289, NavBarContentLambda(label, 0), composer), false, null, composer,
                            (changed and 0xe) or 0x180c00,
                        )
                    }
                } else {
                    composer.U()
                }
                return Unit
            }
            4 -> {
                // Shows a progress indicator while `first` (the sending flag) is true. Otherwise
                // it shows a text label whose wording depends on the countdown in `second`.
                val sendingState = first as androidx.compose.runtime.MutableState
                val countdown = second as y0.f1_2
                val composer = arg2 as y0.g0_2
                val changed = arg3 as Int
                // 0x11 is 17, so the content is skipped only when bit 16 is set and bit 1 is clear
                // (17 and 16 = 16). The same test gates branches 4, 6, 7, 9, 10 and the default
                // branch.
                val shouldCompose = (changed and 0x11) != 16
                if (composer.R(changed and 1, shouldCompose)) {
                    if (sendingState.value as Boolean) {
                        composer.a0(1305104418)
                        val indicatorModifier = v.g2_2.j(p1.s_2.Companion, 18)
                        u0.l4_2.a(indicatorModifier, w1.a0_2.c, 2, 0L, 0, 0.0f, composer, 438, 56)
                        composer.q(false)
                    } else {
                        composer.a0(1305108140)
                        val label: String
                        // Any positive countdown selects the resend text with the count as its
                        // format argument, while zero or a negative value selects the plain send
                        // text.
                        if (countdown.h() > 0) {
                            composer.a0(1305108765)
                            label = r0.f_2.p(R.string.auth_resend_code, arrayOf<Any?>(countdown.h()), composer)
                            composer.q(false)
                        } else {
                            composer.a0(1305111345)
                            label = r0.f_2.o(R.string.auth_send_code, composer)
                            composer.q(false)
                        }
                        u0.e6_2.b(
                            label, null, 0L, da.a_2.u(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            24576, 0, 262126,
                        )
                        composer.q(false)
                    }
                } else {
                    composer.U()
                }
                return Unit
            }
            5 -> {
                // Returns the modifier produced by `second`, given a provider that reads an
                // animated value. That value follows the target computed from `first`.
                val targetCalculation = first as () -> Any?
                val magnifierModifier = second as (Any?) -> Any?
                val composer = arg2 as y0.g0_2
                composer.a0(759876635)
                var targetValue = composer.O()
                if (targetValue === empty) {
                    // The target is created from `first` only once. Later passes reuse the stored
                    // object even if a different `first` is supplied.
                    targetValue = y0.q_2.o(targetCalculation)
                    composer.k0(targetValue)
                }
                val target = targetValue as y0.t2_2
                var animatableValue = composer.O()
                // The animatable starts at the target's current offset and is also created only
                // once.
                if (animatableValue === empty) {
                    val initialOffset = (target.value as v1.e_2).a
                    val initial = v1.e_2(initialOffset)
                    val converter = p0.e1_2.b
                    val threshold = p0.e1_2.c
                    val visibilityThreshold = v1.e_2(threshold)
                    animatableValue = n.c_2(initial, converter, visibilityThreshold, 8)
                    composer.k0(animatableValue)
                }
                val animatable = animatableValue as n.c_2
                val animatableChanged = composer.i(animatable)
                var effect = composer.O()
                // The effect is keyed on Unit, and its stored lambda is rebuilt only when the
                // animatable changes.
                if (animatableChanged || effect === empty) {
                    effect = b0.g_2(target, animatable, null, 14)
                    composer.k0(effect)
                }
                y0.q_2.g(Unit, effect as (Any?, Any?) -> Any?, composer)
                val animationState = animatable.c
                val stateChanged = composer.g(animationState)
                var valueProvider = composer.O()
                // The value provider wraps the animatable's state and is rebuilt when that state
                // object changes.
                if (stateChanged || valueProvider === empty) {
                    valueProvider = n7.w_2(animationState, 1)
                    composer.k0(valueProvider)
                }
                val modifier = magnifierModifier.invoke(valueProvider as () -> Any?) as p1.s_2
                composer.q(false)
                return modifier
            }
            6 -> {
                // Runs the content lambda from `first` against a scope that is kept between
                // passes, then renders that scope with the layout state from `second`.
                val content = first as (Any?) -> Any?
                val layoutState = second as q.c_2
                val composer = arg2 as y0.g0_2
                val changed = arg3 as Int
                val shouldCompose = (changed and 0x11) != 16
                if (composer.R(changed and 1, shouldCompose)) {
                    var scopeValue = composer.O()
                    if (scopeValue === empty) {
                        scopeValue = q.d_2()
                        composer.k0(scopeValue)
                    }
                    val scope = scopeValue as q.d_2
                    // Emptied before `content` runs, so whatever content adds on this pass is not
                    // appended to the previous pass's entries.
                    scope.a.clear()
                    content.invoke(scope)
                    scope.a(layoutState, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            7 -> {
                // Shows the current language's name, localized for the first locale in the
                // configuration, followed by a fixed symbol, with text style and color read from
                // composer locals.
                val languageState = first as androidx.compose.runtime.MutableState
                val homeState = second as y0.t2_2
                val composer = arg2 as y0.g0_2
                val changed = arg3 as Int
                val shouldCompose = (changed and 0x11) != 16
                if (composer.R(changed and 1, shouldCompose)) {
                    // The language is derived from both the language state and the home state, not
                    // from either one alone.
                    val language: Language = currentLanguage(languageState, homeState)
                    val locale: Locale = (composer.k(q2.u0_2.a) as Configuration).locales.get(0)
                    val label = language.localizedName(locale) + " \u21c4"
                    val textStyle = (composer.k(u0.x6_2.a) as u0.w6_2).l
                    u0.e6_2.b(
                        label, null, (composer.k(u0.r0_2.a) as u0.p0_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        textStyle, composer, 0, 0, 131066,
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
            8 -> {
                // Chooses the dictation status text by priority: the transcribing string first,
                // then the partial text if present, then the dictating string.
                val uiState = first as y0.t2_2
                val partialText = second as y0.t2_2
                val composer = arg2 as y0.g0_2
                val text: String
                if ((uiState.value as HomeUiState).isTranscribing) {
                    composer.a0(-361801968)
                    text = r0.f_2.o(R.string.home_transcribing, composer)
                    composer.q(false)
                } else if (partialText.value as String? != null) {
                    composer.a0(-361799311)
                    composer.q(false)
                    // Reached only when the check above found a non-null value, so the !! does not
                    // throw as long as the value stays the same between the two reads.
                    text = (partialText.value as String?)!!
                } else {
                    composer.a0(-361798003)
                    text = r0.f_2.o(R.string.home_dictating, composer)
                    composer.q(false)
                }
                // The second argument is true only while partial text exists.
                DictationStatus(text, partialText.value as String? != null, composer, 0)
                return Unit
            }
            9 -> {
                // Builds two nested layout nodes, a box drawn with the background from `first` and
                // a row inside it. The row holds either a progress indicator and the generating
                // label, or an icon and the generate label.
                val background = first as w1.t0_2
                val uiState = second as y0.t2_2
                val composer = arg2 as y0.g0_2
                val changed = arg3 as Int
                val shouldCompose = (changed and 0x11) != 16
                if (composer.R(changed and 1, shouldCompose)) {
                    val modifierCompanion = p1.s_2.Companion
                    val boxModifier = p.n_2.e(v.g2_2.d(v.g2_2.c(modifierCompanion, 1.0f), 52), background, d0.e_2.b(14), 4)
                    val boxPolicy = v.q_2.d(p1.b_2.f, false)
                    // Each node follows the same order: gather the policy, hash, locals and
                    // materialized modifier, open it with d0, create a node when S is true or
                    // reuse one through n0 otherwise, then apply the setters. Each node opened
                    // here is closed by one of the two q(true) calls at the end.
                    val boxHash = java.lang.Long.hashCode(composer.T)
                    val boxLocals = composer.m()
                    val boxMaterialized = p1.a_2.c(boxModifier, composer)
                    val nodeConstructor = p2.g_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = p2.g_2.f
                    y0.q_2.E(boxPolicy, setMeasurePolicy, composer)
                    val setLocals = p2.g_2.e
                    y0.q_2.E(boxLocals, setLocals, composer)
                    val setHash = p2.g_2.g
                    y0.q_2.E(boxHash, setHash, composer)
                    val applyHash = p2.g_2.h
                    y0.q_2.A(composer, applyHash)
                    val setModifier = p2.g_2.d
                    y0.q_2.E(boxMaterialized, setModifier, composer)
                    val rowPolicy = v.b2_2.a(v.k_2.a, p1.b_2.l, composer, 48)
                    val rowHash = java.lang.Long.hashCode(composer.T)
                    val rowLocals = composer.m()
                    val rowMaterialized = p1.a_2.c(modifierCompanion, composer)
                    composer.d0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    y0.q_2.E(rowPolicy, setMeasurePolicy, composer)
                    y0.q_2.E(rowLocals, setLocals, composer)
                    // Applies the row's hash through the same setters as the box's hash, combined
                    // into one call.
                    android.support.v4.media.session.a_2.t(rowHash, composer, setHash, composer, applyHash)
                    y0.q_2.E(rowMaterialized, setModifier, composer)
                    // isGenerating is read from the home state in `second` on each pass, and it
                    // decides which of the two child groups is emitted.
                    if ((uiState.value as HomeUiState).isGenerating) {
                        composer.a0(679267968)
                        val indicatorModifier = v.g2_2.j(modifierCompanion, 22)
                        val white = w1.a0_2.c
                        u0.l4_2.a(indicatorModifier, white, 2, 0L, 0, 0.0f, composer, 438, 56)
                        v.d_2.e(v.g2_2.j(modifierCompanion, 8), composer)
                        val label = r0.f_2.o(R.string.home_generating, composer)
                        val fontSize = da.a_2.u(17)
                        u0.e6_2.b(
                            label, null, white, fontSize, e3.b0_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            1597824, 0, 262058,
                        )
                        composer.q(false)
                    } else {
                        composer.a0(679670348)
                        val icon = k7.e_2.k()
                        val iconModifier = v.g2_2.j(modifierCompanion, 18)
                        val white = w1.a0_2.c
                        u0.u1_2.b(icon, null, iconModifier, white, composer, 3504, 0)
                        v.d_2.e(v.g2_2.j(modifierCompanion, 8), composer)
                        val label = r0.f_2.o(R.string.home_generate, composer)
                        val fontSize = da.a_2.u(17)
                        u0.e6_2.b(
                            label, null, white, fontSize, e3.b0_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            1597824, 0, 262058,
                        )
                        composer.q(false)
                    }
                    // Two closes match the two d0 calls above: the inner one closes the row and
                    // the outer one closes the box.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            10 -> {
                // Renders the "all" filter option. It is selected only when `first` (the selected
                // filter) is null, and clicking it goes through the callback in `second`.
                val selectedFilter = first as String?
                val onFilterSelected = second as (Any?) -> Any?
                val composer = arg2 as y0.g0_2
                val changed = arg3 as Int
                val shouldCompose = (changed and 0x11) != 16
                if (composer.R(changed and 1, shouldCompose)) {
                    val label = r0.f_2.o(R.string.mat_filter_all, composer)
                    val selected = selectedFilter == null
                    val callbackChanged = composer.g(onFilterSelected)
                    var onClick = composer.O()
                    // The click lambda is rebuilt only when the callback changes. A change in the
                    // selection alone leaves the stored lambda in place.
                    if (callbackChanged || onClick === empty) {
                        onClick = MaterialFilterLambda(onFilterSelected, 1)
                        composer.k0(onClick)
                    }
                    FilterOption(label, selected, onClick as () -> Unit, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            else -> {
                // Renders one clickable chip per phrase in `first`, colored by phrase type. An
                // empty list emits no chips.
                val phrases = first as List<Phrase>
                val onPhraseClick = second as (Any?) -> Any?
                val composer = arg2 as y0.g0_2
                val changed = arg3 as Int
                val shouldCompose = (changed and 0x11) != 16
                if (composer.R(changed and 1, shouldCompose)) {
                    for (phrase in phrases) {
                        val color = phraseTypeColor(phrase.type)
                        val modifierCompanion = p1.s_2.Companion
                        val shape = d0.e_2.a
                        // The chip fill and border both come from the type color, built with 0.12
                        // and 0.45 respectively.
                        val chipModifier = p.n_2.g(
                            p.n_2.f(t1.j_2.c(modifierCompanion, shape), w1.a0_2.b(0.12f, color), w1.m0_2.b), 1,
                            w1.a0_2.b(0.45f, color), shape,
                        )
                        // The key check covers both the callback and the phrase, so each chip's
                        // click lambda belongs to its own phrase.
                        val clickKeysChanged = composer.g(onPhraseClick) or composer.i(phrase)
                        var onClick = composer.O()
                        if (clickKeysChanged || onClick === empty) {
                            onClick = PhraseClickLambda(onPhraseClick, phrase, 1)
                            composer.k0(onClick)
                        }
                        val boxModifier = v.d_2.w(p.n_2.k(chipModifier, false, null, onClick as () -> Unit, 15), 12, 6)
                        val boxPolicy = v.q_2.d(p1.b_2.b, false)
                        val boxHash = java.lang.Long.hashCode(composer.T)
                        val boxLocals = composer.m()
                        val boxMaterialized = p1.a_2.c(boxModifier, composer)
                        val nodeConstructor = p2.g_2.b
                        composer.d0()
                        if (composer.S) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.n0()
                        }
                        y0.q_2.E(boxPolicy, p2.g_2.f, composer)
                        y0.q_2.E(boxLocals, p2.g_2.e, composer)
                        y0.q_2.E(boxHash, p2.g_2.g, composer)
                        y0.q_2.A(composer, p2.g_2.h)
                        y0.q_2.E(boxMaterialized, p2.g_2.d, composer)
                        val text = phrase.text
                        val fontSize = da.a_2.u(15)
                        val fontFamily = appFontFamily
                        u0.e6_2.b(
                            text, null, color, fontSize, e3.b0_2.f, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            1597440, 0, 261930,
                        )
                        // Closes the node opened at d0 for this chip, so each loop iteration opens
                        // and closes exactly one node.
                        composer.q(true)
                    }
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
