/*
 * Bundles many small zero-argument callbacks into one class that picks its behavior by caseIndex
 * and reads up to three captured values from first, second and third. A constructor fixes the case
 * index and fills the three slots, and invoke() later casts each slot back to the type its case
 * expects before running that case. A slot holding the wrong type for the chosen case fails with
 * ClassCastException only when invoke runs. Most branches update Compose state, launch a coroutine
 * on a given scope or forward to a view model, then return Unit. Cases 0, 1, 2, 14 and 17 return a
 * computed value instead.
 */
package app.dispatch

import club.dorvevex.linva.data.model.ChatRole
import club.dorvevex.linva.data.model.LanguageLevel
import club.dorvevex.linva.data.model.MaterialItem
import club.dorvevex.linva.data.model.SentenceItem
import app.audio.PlaybackController
import app.audio.PlaybackMode
import app.audio.PlayerViewModel
import app.audio.SheetActionLambda
import app.chat.ui.ChatViewModel
import app.chat.ui.ToggleStateLambda
import app.home.TranslateLambda
import app.home.TranslateViewModel
import app.materials.DeleteMaterialLambda
import app.membership.MembershipViewModel
import app.practice.MaterialListViewModel
import app.practice.RefreshMaterialsLambda
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import languagesettings.LanguageSettingsState
import languagesettings.ResourceManager
import java.io.File
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * Implements () -> Any? so an instance can be passed wherever a zero-argument lambda is expected;
 * all four fields are vals, so nothing changes after construction.
 */
class SwitchLambda2 : () -> Any? {
    /**
     * Selects the branch in invoke: 0 through 17 have explicit branches, and any other value,
     * including the 18 set by the last constructor, runs the else branch.
     */
    val caseIndex: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Only the parameter order differs from the first constructor; the MutableState type at a
     * distinct position keeps the JVM signatures apart.
     */
    constructor(second: Any?, third: Any?, first: MutableState<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.second = second
        this.third = third
        this.first = first
    }

    constructor(second: Any?, first: MutableState<*>, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Fixes caseIndex to 7, the translate branch that checks membership access before anything
     * else.
     */
    constructor(first: MembershipViewModel, third: () -> Any?, second: TranslateViewModel) {
        this.caseIndex = 7
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Fixes caseIndex to 18, which falls through to the else branch; the fourth argument is not
     * stored.
     */
    constructor(first: y0.g0_2, second: c1.a_2, third: b1.g_2, ignored: y0.s0) {
        this.caseIndex = 18
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val contentState = first as MutableState<*>
            val keyState = second as MutableState<*>
            // The provider is called on every invoke and must return a Number, which toInt
            // truncates, so 2.9 becomes 2.
            val countProvider = third as () -> Any?
            a0.c0_2(
                contentState.value as tb.g_2,
                keyState.value as ((Any?) -> Any?)?,
                (countProvider() as Number).toInt()
            )
        }

        1 -> {
            val node = first as b0.i_2
            // A null result from U0 makes the whole branch return null without touching the
            // responder.
            val rect = b0.i_2.U0(node, second as p2.n1_2, third as j2.d_2)
            if (rect != null) {
                val responder = node.z
                if (m3.s_2.a(responder.G, r.i_2.a)) {
                    u.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // V0's result is passed to Y0 as its size argument, together with a zero Long.
                val size = responder.V0()
                // Flips the sign bit of both packed float halves, negating the offset
                rect.j(responder.Y0(rect, size, 0L) xor -0x7FFFFFFF80000000L)
            } else {
                null
            }
        }

        2 -> {
            val selection = first as b1.b_2?
            val manager = second as b1.l_2
            val history = third as c1.l0_2
            // A null selection skips this step; otherwise a receives c(selection) minus t, an
            // offset relative to t.
            if (selection != null) {
                manager.a(manager.c(selection) - manager.t)
            }
            val items = a.a_2.i(manager, null, manager.t, null)
            val anchor = hb.p_2.k0(items) as o1.b_2?
            val anchorIndex = anchor?.c
            // history.m receives the anchor's c value, which is null when k0 yields no anchor.
            var pending: List<*> = history.m(anchorIndex)
            // When there is both an anchor and a pending entry, the head entry is rebuilt with its
            // a and b kept and anchorIndex in the third position, then rejoined with the rest
            // taken from b0(1, pending).
            if (anchorIndex != null && pending.isNotEmpty()) {
                val head = hb.p_2.c0(pending) as o1.b_2
                val rest = hb.p_2.b0(1, pending)
                pending = hb.p_2.n0(vb.a_2.E(o1.b_2(head.a, head.b, anchorIndex)), rest)
            }
            o1.a_2(hb.p_2.n0(items, pending), history.n())
        }

        3 -> {
            val lock = first as j1.b_2
            val holder = second as a3.u_2
            val expectedState = third as Ref.IntRef
            // lock.a() is called before the counter is read.
            lock.a()
            val counter = holder.c as j1.a_2
            val state = expectedState.element
            // Decrements the counter only while bits 27..30 still hold the expected state
            while (true) {
                val current = counter.get()
                // Example: with state 2, a counter of (2 shl 27) or 5 has bits 27..30 equal to 2,
                // so it drops by one. With state 3 the same value is written back unchanged.
                // Either way, the loop repeats until compareAndSet reports success.
                if (counter.compareAndSet(current, if ((current ushr 27 and 0xf) == state) current - 1 else current)) {
                    break
                }
            }
            Unit
        }

        4 -> {
            val onConfirm = first as (List<String>) -> Any?
            val options = second as ArrayList<String>
            val checked = third as n1.a0_2<*>
            // A null or false entry in checked drops that option, so options [a, b, c] with only
            // index 1 true gives onConfirm [b].
            val selected = options.filterIndexed { index, _ -> checked.get(index) == true }
            onConfirm(selected)
            Unit
        }

        5 -> {
            val scope = first as CoroutineScope
            val playbackController = second as PlaybackController
            val isActive = (third as State<Boolean>).value
            // The launched block receives the negated flag. launch returns at once, so stop runs
            // on this thread without waiting for the coroutine.
            scope.launch(block = ToggleStateLambda(!isActive, null, 0))
            if (isActive) {
                playbackController.stop()
            }
            Unit
        }

        6 -> {
            val scope = first as CoroutineScope
            val chatViewModel = second as ChatViewModel
            val isActive = (third as State<Boolean>).value
            scope.launch(block = ToggleStateLambda(!isActive, null, 1))
            // When switching on, every assistant message without native text gets loadNativeText
            // by id; other roles and messages that already have text are skipped.
            if (!isActive) {
                chatViewModel.uiState.value.messages
                    .filter { it.role == ChatRole.ASSISTANT && it.nativeText.isNullOrEmpty() }
                    .forEach { chatViewModel.loadNativeText(it.id) }
            }
            Unit
        }

        7 -> {
            val membershipViewModel = first as MembershipViewModel
            val onLocked = third as () -> Any?
            val viewModel = second as TranslateViewModel
            // Without access, only onLocked runs and the view model is left untouched.
            if (!membershipViewModel.hasAccess()) {
                onLocked()
            } else {
                val state = viewModel.state
                // Blank or whitespace-only text does nothing. Otherwise isLoading is set before
                // the launch, so the state shows loading before the coroutine starts.
                if (state.value.text.trim().isNotEmpty()) {
                    state.value = state.value.copy(isLoading = true)
                    viewModel.viewModelScope.launch(block = TranslateLambda(viewModel, null, 1))
                }
            }
            Unit
        }

        8 -> {
            val file = second as File
            val isRecording = first as MutableState<Boolean>
            val recordedMs = third as MutableLongState
            isRecording.value = false
            recordedMs.longValue = 0L
            // The result of delete is ignored, so the state is reset even when the file was
            // already gone.
            file.delete()
            Unit
        }

        9 -> {
            val node = first as r.h_2
            val holder = second as r.l3_2
            val animation = third as r.c_2
            // Works from the last request backwards. A request whose rect is null, or for which W0
            // returns true, is removed with l and resumed with Unit. The loop stops at an empty
            // vector or at the first non-null rect that W0 rejects.
            val requests = node.E
            while (true) {
                val vector = requests.b as z0.b_2<*>
                var size = vector.c
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                size--
                val rect = (vector.a[size] as r.f_2).a.invoke() as v1.g_2?
                if (if (rect == null) false else !r.h_2.W0(node, rect, 0L, 0L, 3)) {
                    break
                }
                val current = requests.b as z0.b_2<*>
                (current.l(current.c - 1) as r.f_2).b.resume(Unit)
            }
            // F is cleared only when D yields a non-null rect that W0 accepts.
            if (node.F) {
                val rect = node.D.invoke() as v1.g_2?
                if (rect != null && r.h_2.W0(node, rect, 0L, 0L, 3)) {
                    node.F = false
                }
            }
            // holder.e receives U0's result only after the request queue has been processed.
            holder.e = r.h_2.U0(node, animation, 0L)
            Unit
        }

        10 -> {
            val index = first as Int?
            val player = second as PlayerViewModel
            val sentences = third as List<SentenceItem>
            // A null index gives no range; a non-null index must be inside sentences, or the list
            // access throws.
            val item = if (index != null) sentences[index] else null
            val range = if (item != null) Pair(item.start_ms.toLong(), item.end_ms.toLong()) else null
            val modeFlow = player.repeatMode
            // Cycles to the next repeat mode
            val next = when (modeFlow.value.ordinal) {
                // By ordinal, 0 moves to ALL, 1 to SENTENCE and 2 to NONE, so the cycle returns to
                // its start every three calls; any higher ordinal throws.
                0 -> PlaybackMode.ALL
                1 -> PlaybackMode.SENTENCE
                2 -> PlaybackMode.NONE
                else -> throw NoWhenBranchMatchedException()
            }
            modeFlow.value = next
            // Example: index 0 with start_ms 1200 and end_ms 3400 gives the pair (1200, 3400) in
            // SENTENCE mode, while a switch to NONE or ALL clears the range.
            player.repeatRange = if (next == PlaybackMode.SENTENCE) range else null
            Unit
        }

        11 -> {
            val onSelect = second as (String?) -> Any?
            val selected = third as String?
            val isShown = first as MutableState<Boolean>
            // The callback runs before the flag is cleared, so it still sees the dialog as shown.
            onSelect(selected)
            isShown.value = false
            Unit
        }

        12 -> {
            val viewModel = second as MaterialListViewModel
            val material = third as MaterialItem
            val pendingDelete = first as MutableState<MaterialItem?>
            val id = material.id
            val state = viewModel.state
            val current = state.value
            // The item leaves the list before the delete coroutine runs, and the clamp keeps a
            // total of 0 at 0 instead of -1.
            state.value = current.copy(
                items = current.items.filter { it.id != id },
                total = max(0L, current.total - 1L)
            )
            // trackedIds is reached through the class name rather than an instance, so this
            // removal is shared across all view model instances.
            MaterialListViewModel.trackedIds.remove(id)
            viewModel.viewModelScope.launch(block = DeleteMaterialLambda(viewModel, id, null))
            pendingDelete.value = null
            Unit
        }

        13 -> {
            val scope = second as CoroutineScope
            val isLoading = first as MutableState<Boolean>
            val viewModel = third as MaterialListViewModel
            // The flag is set before launching, and the refresh block receives the same state
            // object.
            isLoading.value = true
            scope.launch(block = RefreshMaterialsLambda(viewModel, isLoading, null))
            Unit
        }

        14 -> {
            val sheetState = first as u0.f5_2
            val scope = second as CoroutineScope
            val targetSheetState = third as u0.f5_2
            // The launch happens only when d.d accepts Expanded, but the branch returns true
            // either way.
            if (sheetState.d.d.invoke(u0.g5_2.Expanded) as Boolean) {
                scope.launch(block = u0.u2_2(targetSheetState, null, 6))
            }
            true
        }

        15 -> {
            val sheetState = second as u0.r6_2
            val scope = third as CoroutineScope
            val isShown = first as MutableState<Boolean>
            // Nothing changes when b() is false; otherwise the launch and the hiding happen
            // together.
            if (sheetState.b()) {
                scope.launch(block = SheetActionLambda(sheetState, null, 4))
                isShown.value = false
            }
            Unit
        }

        16 -> {
            val resourceManager = second as ResourceManager
            val settings = third as State<LanguageSettingsState>
            val isShown = first as MutableState<Boolean>
            // The level id comes from the default level of the target language current at the
            // moment of the call.
            resourceManager.setLanguageLevel(LanguageLevel.defaultLevel(settings.value.targetLanguage).id)
            isShown.value = false
            Unit
        }

        17 -> {
            val state = first as y0.x_2<*>
            val owner = second as x.u_2
            val config = third as x.c_2
            // state.value must hold an x.g_2; it is passed to x.h_2 both directly and wrapped with
            // owner.e.f.value.
            val value = state.value as x.g_2
            val wrapped = aa.a_2(owner.e.f.value as yb.f_2, value)
            x.h_2(owner, value, config, wrapped)
        }

        else -> {
            val composer = first as y0.g0_2
            val newTarget = second as c1.a_2
            val newGroup = third as b1.g_2
            // Each field changed below is saved first and restored in a finally block in reverse
            // nesting order, so tracker and composer end up as they were even though the innermost
            // block throws.
            val tracker = composer.M
            val savedTarget = tracker.b
            try {
                tracker.b = newTarget
                val savedGroup = composer.G
                val savedO = composer.o
                val savedV = composer.v
                // o and v stay null while the new group is set and are restored together with G.
                composer.o = null
                composer.v = null
                try {
                    composer.G = newGroup
                    val savedE = tracker.e
                    try {
                        tracker.e = false
                        // This path always fails; the fields are restored below
                        throw NullPointerException()
                    } finally {
                        tracker.e = savedE
                    }
                } finally {
                    composer.G = savedGroup
                    composer.o = savedO
                    composer.v = savedV
                }
            } finally {
                tracker.b = savedTarget
            }
        }
    }
}
