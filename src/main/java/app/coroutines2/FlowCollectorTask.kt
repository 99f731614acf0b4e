/*
 * Runs one of twenty suspend blocks inside a coroutine, chosen by kind, with first and second
 * holding the values each block captured and param holding either the coroutine scope or the
 * ApiService. Each branch casts first, second and param to the types it expects, so a kind paired
 * with the wrong values fails with a ClassCastException. Most branches return Unit, while kinds 8,
 * 11, 12 and 16 return the value of their last expression. The branches share no state with each
 * other; any shared state lives in the objects they receive.
 */
package app.coroutines2

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.view.View
import app.audio.AudioRangeLoader
import app.audio.AudioSampleUtils
import app.audio.AudioSuspendTask
import app.chat.ChatTask
import app.core.AppGraph
import app.core.CoreTask
import app.importer.ImportTask
import app.importer.ImportUiState
import app.importer.ImportViewModel
import app.language.LanguageCatalog
import app.network.ApiException
import app.network.ApiService
import app.profile.ProfileForm
import app.sheet.SheetController
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.GenerateReply
import club.dorvevex.linva.data.model.SentenceItem
import club.dorvevex.linva.data.model.UpdateProfileRequest
import club.dorvevex.linva.data.model.UserLanguageProfile
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.coroutines2.f2_2
import app.coroutines2.t3_2
import app.sheet.r6_2

/**
 * Suspend blocks run inside a coroutine; [kind] selects the block and [first] / [second]
 * hold its captured values. The invoke parameter is the coroutine scope, or the
 * [ApiService] for kinds 11 and 16.
 */
class FlowCollectorTask(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves first null, which fits kinds 1, 6, 11, 14 and 16, since those branches read only
     * second.
     */
    constructor(second: Any?, kind: Int) : this(null, second, kind)

    override suspend fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            val recomposer = first as y0.b2_2
            val view = second as View
            try {
                // The finally block clears the view tag even when this call throws or the
                // coroutine is cancelled.
                hc.j0_2.j(recomposer.u, hc.p0_2(2, null, 7))
            } finally {
                // Identity comparison clears the tag only if the view still maps to this same
                // object, so a newer value set in the meantime is kept.
                if (t3_2.a(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
            }
            Unit
        }
        1 -> {
            val scope = param as CoroutineScope
            val popup = second as q3.z_2
            while (scope.isActive) {
                // If the context holds an element under f2_2.a, this branch throws at once instead
                // of looping.
                if (coroutineContext[f2_2.a] != null) {
                    throw ClassCastException()
                }
                y0.q_2.t(coroutineContext).a(q3.d_2.c)
                // The popup's own array is reused, and getLocationOnScreen overwrites it in place,
                // so the old coordinates are read out before the call.
                val location = popup.N
                // While the popup is detached nothing is measured, and the next pass tries again.
                if (!popup.isAttachedToWindow) {
                    continue
                }
                val oldX = location[0]
                val oldY = location[1]
                popup.x.getLocationOnScreen(location)
                // Reposition only when the anchor moved on screen
                if (oldX != location[0] || oldY != location[1]) {
                    popup.p()
                }
            }
            Unit
        }
        // Kinds 2 to 4 each pass one of the view model's event streams to hc.j0_2.f, wrapped with
        // the captured callback or sheet controller.
        2 -> {
            val viewModel = first as ImportViewModel
            hc.j0_2.f(viewModel.textEvents, androidx.lifecycle.r_2(second as Function1<Any?, Any?>, null, 7))
            Unit
        }
        3 -> {
            val viewModel = first as ImportViewModel
            hc.j0_2.f(viewModel.doneEvents, n.d2_2(second as Function0<Any?>, null, 1))
            Unit
        }
        4 -> {
            val viewModel = first as ImportViewModel
            hc.j0_2.f(viewModel.sheetEvents, ImportTask(second as SheetController, null, 0))
            Unit
        }
        5 -> {
            val viewModel = first as ImportViewModel
            try {
                // The profile is fetched first because the chat task needs it; both calls go
                // through the same runner in sequence.
                val profile = viewModel.runner.execute(CoreTask(2, null, 5)) as UserLanguageProfile
                val reply = viewModel.runner.execute(ChatTask(second as String, profile, null, 1)) as GenerateReply
                // The reply is published before the success event.
                viewModel.replyEvents.q(reply)
                viewModel.successEvents.q(Unit)
            } catch (e: ApiException) {
                // 20021 is reported through its own event instead of an error message
                if (e.code == 20021) {
                    viewModel.limitEvents.q(Unit)
                } else {
                    viewModel.errorEvents.q(viewModel.errorMessage(e))
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the general Exception handler below does not swallow
                // it; this also skips the isImporting reset.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with a fixed localized message.
                val string = AppGraph.appContext.getString(R.string.err_import_failed)
                viewModel.errorEvents.q(string)
            }
            // This line is reached after success or a handled error, so isImporting is cleared in
            // every outcome except cancellation.
            val state = viewModel.uiState
            state.k(null, (state.value as ImportUiState).copy(isImporting = false))
            Unit
        }
        6 -> {
            val scope = param as CoroutineScope
            val node = second as r.o1_2
            try {
                // The loop runs until the scope is no longer active, and the finally block clears
                // node.h however the loop ends.
                while (scope.coroutineContext.isActive) {
                    val event = node.g.f() as r.k1_2
                    val firstPx = (node.d as m3.d_2).e0(r.p1_2.a)
                    val secondPx = (node.d as m3.d_2).e0(r.p1_2.b)
                    r.o1_2.E(node, node.b as r.s2, event, firstPx, secondPx)
                }
            } finally {
                node.h = null
            }
            Unit
        }
        7 -> {
            val scrollState = (first as k7.x_2).b as r.s2
            scrollState.f(p.i1_2.UserInput, second as Function2<Any?, Any?, Any?>)
            Unit
        }
        8 -> {
            // The launched child job lives only as long as f() runs, because it is cancelled in
            // finally on success, failure or cancellation; f()'s result is returned.
            val job = (param as CoroutineScope).launch(block = CoreTask(2, null, 7))
            try {
                (second as gc.j_2).f()
            } finally {
                job.cancel()
            }
        }
        9 -> {
            val fling = first as r.v_2
            // A true b gives -1.0, for example, so the value passed to f is scaled in the opposite
            // direction.
            val direction = if (fling.b) -1.0f else 1.0f
            val scrollState = (second as r.m2_2).Y
            scrollState.b(m3.a0_2.f(direction, fling.a), false)
            Unit
        }
        10 -> {
            (first as Job).join()
            (second as r.u1_2).e()
            Unit
        }
        11 -> {
            // The page number is read from the shared IntRef when the block runs, so it reflects
            // the caller's latest value; each request asks for 50 items.
            val page = (second as Ref.IntRef).element
            (param as ApiService).fetchPage(page, 50, "")
        }
        12 -> {
            val item = second as SentenceItem
            val path = first as String
            val start = item.start_ms
            val end = item.end_ms
            // The audio range is loaded on the IO dispatcher; a null result means nothing was
            // loaded.
            val loaded = withContext(Dispatchers.IO, AudioRangeLoader(end, start, path, null)) as Pair<*, *>?
            if (loaded == null) {
                // With no loaded audio, the result is two empty arrays rather than null.
                Pair(FloatArray(0), FloatArray(0))
            } else {
                val samples = loaded.first as FloatArray
                val count = (loaded.second as Number).toInt()
                // The whole sample array is used, with the count taken from the loader's second
                // value.
                AudioSampleUtils.buildWaveform(samples, 0, samples.size, count)
            }
        }
        13 -> {
            // A fresh list is created on every call, so nothing accumulates across invocations.
            val interactions = ArrayList<Any?>()
            val flow = (first as t.i_2).a()
            flow.b(e0.t1_2(interactions, 8, second as androidx.compose.runtime.MutableState))
            Unit
        }
        14 -> {
            val scope = param as CoroutineScope
            val owner = second as t0.a_2
            val flow = owner.z.a()
            flow.b(e0.t1_2(owner, 9, scope))
            Unit
        }
        15 -> {
            val animatable = (first as j2.d0_2).c as n.c_2
            animatable.c(0.0f, second as n.j_2)
            Unit
        }
        16 -> {
            val form = second as ProfileForm
            val request = UpdateProfileRequest(form.nativeLanguage, form.learningLanguage, form.level, form.interests)
            (param as ApiService).updateProfile(request)
        }
        17 -> {
            val focusState = first as u1.z_2
            val tooltip = second as r6_2
            // If b() is true here and does not change before the next check, the second condition
            // fails, so at most one of the two calls runs.
            if ((focusState as u1.a0_2).b()) {
                tooltip.c(p.i1_2.PreventUserInput)
            }
            if (tooltip.b() && !(focusState as u1.a0_2).b()) {
                tooltip.a()
            }
            Unit
        }
        18 -> {
            val code = first as String
            val settings = AppGraph.settings
            // The code is stored and persisted before the platform locale is changed.
            settings.language.j(code)
            vb.a_2.q(settings.dataStore, AudioSuspendTask(code, null, 3))
            val context = second as Context
            val languages = LanguageCatalog.languages
            if (Build.VERSION.SDK_INT >= 33) {
                val systemService = context.getSystemService(LocaleManager::class.java)
                // On API 33 and above, "system" sets an empty locale list, which returns the app
                // to the system default; below API 33 this branch changes no locale.
                systemService?.setApplicationLocales(
                    if (code == "system") LocaleList.getEmptyLocaleList() else LocaleList.forLanguageTags(code)
                )
            }
            Unit
        }
        else -> {
            val controller = first as w2.c_2
            val offset = controller.f
            // Passes the negated current value to b, so 12.0 becomes -12.0.
            offset.b(0.0f - offset.b)
            (controller.c.a as y0.k1_2).value = false
            (second as Runnable).run()
            Unit
        }
    }
}
