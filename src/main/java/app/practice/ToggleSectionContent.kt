/*
 * Lays out a column from the inner value and shows mode tabs, followed by one of two track lists
 * chosen by the ordinal of the ViewMode held in modeState. Ordinal 0 builds the compact list with
 * ViewModelCallback kind 2 and one StatePairCallback. Ordinal 1 builds the expanded list with mute
 * and loop values, ViewModelCallback kind 3, a ViewModelAction and two StatePairCallbacks; any
 * other ordinal throws. Callbacks that capture viewModel are rebuilt when impl.i reports true for
 * it, while those capturing only state holders are built once and reused. State values are read
 * during composition and passed straight into the list calls.
 */
package app.practice

import app.compose.lambda.StateSetter
import viewmodel.PlayerViewModel
import viewmodel.ViewModelAction

/**
 * Column with the mode tabs and, below them, the list matching the selected mode.
 */
class ToggleSectionContent(
    val tracks: List<*>,
    val selectedIndex: Int?,
    val viewModel: PlayerViewModel,
    val modeState: androidx.compose.runtime.MutableState,
    timeState: androidx.compose.runtime.MutableState,
    val playingState: androidx.compose.runtime.MutableState,
    val shuffleState: androidx.compose.runtime.MutableState,
    val repeatState: androidx.compose.runtime.MutableState,
    val muteState: androidx.compose.runtime.MutableState,
    val loopState: androidx.compose.runtime.MutableState,
    val skipState: androidx.compose.runtime.MutableState
) : Function3<v.v1_2, y0.k_2, Int, Unit> {
    /**
     * The constructor takes timeState as a MutableState but stores it typed as y0.t2_2, and only
     * its value is read below.
     */
    val timeState: y0.t2_2 = timeState

    override fun invoke(
        inner: v.v1_2,
        composer: y0.k_2,
        changed: Int
    ) {
        var dirty = changed
        // When both low bits of changed are clear, bit 4 or bit 2 is added depending on
        // impl.g(inner). For example, changed = 0 becomes 4 when that call returns true and 2
        // otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as y0.g0_2).g(inner)) 4 else 2
        }
        // The mask 0x13 covers bits 1, 2 and 16, and only the result 18 skips. So dirty = 18 (2
        // plus 16) skips, while dirty = 20 masks to 16 and renders.
        val shouldRender = (dirty and 0x13) != 18
        val skipFlag = dirty and 1
        val impl = composer as y0.g0_2
        if (impl.R(skipFlag, shouldRender)) {
            val columnModifier = v.d_2.u(p1.s_2.Companion, inner).c(v.g2_2.c)
            val arrangement = v.k_2.c
            val columnPolicy = v.w_2.a(arrangement, p1.b_2.n, composer, 0)
            val keyHash = impl.T.hashCode()
            val localMap = impl.m()
            val materialized = p1.a_2.c(columnModifier, composer)
            val nodeFactory = p2.g_2.b
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            y0.q_2.E(columnPolicy, p2.g_2.f, composer)
            y0.q_2.E(localMap, p2.g_2.e, composer)
            y0.q_2.E(keyHash, p2.g_2.g, composer)
            y0.q_2.A(composer, p2.g_2.h)
            y0.q_2.E(materialized, p2.g_2.d, composer)
            val mode = modeState
            // The cast requires modeState to hold a ViewMode; any other value throws
            // ClassCastException here.
            val currentMode = mode.value as ViewMode
            var modeSetter = impl.O()
            val empty = y0.j_2.b
            if (modeSetter === empty) {
                // The setter captures the state holder itself rather than its current value, so
                // building it once stays correct as the mode changes.
                modeSetter = StateSetter(mode, 16)
                impl.k0(modeSetter)
            }
            PlaylistPanes.modeTabs(currentMode, modeSetter as (Any?) -> Unit, composer, 48)
            val ordinal = (mode.value as ViewMode).ordinal
            val trackList = tracks
            val selected = selectedIndex
            val model = viewModel
            val time = timeState
            val playing: y0.t2_2 = playingState
            val shuffle = shuffleState
            val repeat = repeatState
            // Ordinal 0 selects the compact list and 1 the expanded one. Any other ordinal opens
            // and closes a group under its own key and then throws p0_2.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    impl.a0(-1268259919)
                    impl.q(false)
                    throw com.google.android.gms.internal.play_billing.p0_2()
                }
                impl.a0(-1268239256)
                val timeValue = (time.value as Number).toLong()
                val muted = muteState.value as Boolean
                val isPlaying = playing.value as Boolean
                val looped = loopState.value as Boolean
                // impl.i(model) is called separately for each of the two callbacks. When it
                // returns true, ViewModelCallback kind 3 and ViewModelAction kind 4 are both
                // rebuilt over the current viewModel.
                val modelChanged = impl.i(model)
                var selectCallback = impl.O()
                if (modelChanged || selectCallback === empty) {
                    selectCallback = ViewModelCallback(model, 3)
                    impl.k0(selectCallback)
                }
                val onSelect = selectCallback as (Any?) -> Unit
                val modelChangedAgain = impl.i(model)
                var modelAction = impl.O()
                if (modelChangedAgain || modelAction === empty) {
                    modelAction = ViewModelAction(model, 4)
                    impl.k0(modelAction)
                }
                val onModelAction = modelAction as () -> Unit
                // The skip and shuffle handlers capture only state holders. They are therefore
                // built once and kept, even when the view model is replaced.
                var skipHandler = impl.O()
                if (skipHandler === empty) {
                    skipHandler = StatePairCallback(skipState, repeat, 2)
                    impl.k0(skipHandler)
                }
                val onSkipChange = skipHandler as (Any?, Any?) -> Unit
                var shuffleHandler = impl.O()
                if (shuffleHandler === empty) {
                    shuffleHandler = StatePairCallback(shuffle, repeat, 3)
                    impl.k0(shuffleHandler)
                }
                // The time value comes from the Number in timeState, so either a Long or an Int
                // there converts through toLong.
                PlaylistPanes.expandedList(trackList, selected, timeValue, muted, isPlaying, looped, onSelect, onModelAction, onSkipChange,
                        shuffleHandler as (Any?, Any?) -> Unit, composer, 905969664)
                impl.q(false)
            } else {
                impl.a0(-1268254270)
                val timeValue = (time.value as Number).toLong()
                val isPlaying = playing.value as Boolean
                val modelChanged = impl.i(model)
                var selectCallback = impl.O()
                if (modelChanged || selectCallback === empty) {
                    selectCallback = ViewModelCallback(model, 2)
                    impl.k0(selectCallback)
                }
                val onSelect = selectCallback as (Any?) -> Unit
                var shuffleHandler = impl.O()
                if (shuffleHandler === empty) {
                    // This branch uses kind 1, while the expanded branch uses kind 3 over the same
                    // shuffle and repeat holders, so each list gets its own handler.
                    shuffleHandler = StatePairCallback(shuffle, repeat, 1)
                    impl.k0(shuffleHandler)
                }
                PlaylistPanes.compactList(trackList, selected, timeValue, isPlaying, onSelect, shuffleHandler as (Any?, Any?) -> Unit, composer,
                        1597440)
                impl.q(false)
            }
            // Closes the column node started by impl.d0. Both non-throwing branches reach this
            // call after closing their own group.
            impl.q(true)
        } else {
            impl.U()
        }
    }
}
