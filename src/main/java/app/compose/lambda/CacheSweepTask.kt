/*
 * Holds five suspend blocks in one class, and switch picks which one runs: block 0 makes two calls
 * on the scope it receives, block 1 passes selected entries to a navigator, block 2 may submit
 * text to the chat view model, block 3 writes a picked URI's content into a timestamped cache
 * file, and block 4 chooses a SweepDecision. invoke builds a fresh instance through create from
 * the captured values and then runs invokeSuspend on that copy. Only block 0 takes the scope
 * passed to create, storing it in first; every other block reads only its captured fields.
 */
package app.compose.lambda

import android.content.Context
import android.net.Uri
import app.chat.ui.ChatViewModel
import app.stats.RecordingFiles
import app.stats.SweepDecision
import java.io.File
import java.io.FileOutputStream

/** Several suspend blocks sharing one class; [switch] picks which one runs. */
class CacheSweepTask : mb.i_2, tb.e_2 {
    /**
     * Values 0 through 3 each have their own branch in create and invokeSuspend, and any other
     * value falls through to block 4.
     */
    @JvmField val switch: Int
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField var first: Any? = null

    /**
     * This builds block 0 only, and first stays null until create assigns the scope.
     */
    constructor(second: j2.f0_2, third: e0.e2_2, completion: kb.c_2?) : super(2, completion) {
        this.switch = 0
        this.second = second
        this.third = third
    }

    constructor(first: Any?, second: Any?, third: Any?, completion: kb.c_2?, switch: Int) : super(2, completion) {
        this.switch = switch
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Each call returns a new instance holding the same captured values, so this instance is never
     * changed by running a block; only case 0 uses value.
     */
    override fun create(value: Any?, completion: kb.c_2): kb.c_2 = when (switch) {
        0 -> {
            val task = CacheSweepTask(second as j2.f0_2, third as e0.e2_2, completion)
            // The first block runs with the coroutine scope as receiver
            task.first = value
            task
        }
        1 -> CacheSweepTask(first as androidx.compose.runtime.MutableState, second as n7.q_2, third as n1.x_2, completion, 1)
        2 -> CacheSweepTask(first as ChatViewModel, second as androidx.compose.runtime.MutableState, third as androidx.compose.runtime.MutableState, completion, 2)
        3 -> CacheSweepTask(first as Context, second as kotlin.jvm.internal.e0_2, third as Uri, completion, 3)
        else -> CacheSweepTask(first as Context, second as Set<*>, third as Set<*>, completion, 4)
    }

    /**
     * Blocks 1 and 2 drop invokeSuspend's result and return gb.g0_2.a. The others return it
     * directly, such as the File from block 3 or the SweepDecision from block 4.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as ec.v_2
        val completion = o1 as kb.c_2
        val task = create(scope, completion) as CacheSweepTask
        return when (switch) {
            1, 2 -> {
                task.invokeSuspend(gb.g0_2.a)
                gb.g0_2.a
            }
            else -> task.invokeSuspend(gb.g0_2.a)
        }
    }

    public override fun invokeSuspend(o: Any?): Any? = when (switch) {
        0 -> {
            val scope = first as ec.v_2
            val layout = second as j2.f0_2
            val position = third as e0.e2_2
            ec.y_2.s(scope, null, e0.v0_2(layout, position, null, 1), 1)
            ec.y_2.s(scope, null, e0.v0_2(layout, position, null, 2), 1)
        }
        1 -> {
            val selected = (first as androidx.compose.runtime.MutableState).value as Set<*>
            val navigator: m7.z0_2 = second as n7.q_2
            val excluded = third as n1.x_2
            // Hand back every selected entry that is neither on the back stack nor excluded
            for (item in selected) {
                val entry = item as m7.k_2
                // The list is read again on every pass, so entries handed over earlier in the loop
                // are seen by later checks.
                if (!(navigator.b().e.a.value as List<*>).contains(entry) && !excluded.contains(entry)) {
                    navigator.b().c(entry)
                }
            }
            gb.g0_2.a
        }
        2 -> {
            // The flag and the text are both read when the block runs, not when it was created,
            // and nothing is submitted while the flag is false.
            if ((second as androidx.compose.runtime.MutableState).value as Boolean) {
                (first as ChatViewModel).submitText((third as androidx.compose.runtime.MutableState).value as String)
            }
            gb.g0_2.a
        }
        3 -> {
            val context = first as Context
            // The name joins the current milliseconds with the extension in second's field a. For
            // example, 1000 with mp4 gives import_video_1000.mp4.
            val file = File(
                context.cacheDir,
                "import_video_" + System.currentTimeMillis() + "." + (second as kotlin.jvm.internal.e0_2).a
            )
            // Copy the picked video into the cache directory
            val stream = context.contentResolver.openInputStream(third as Uri)
            // When openInputStream yields null, the copy is skipped and the File is still
            // returned.
            if (stream != null) {
                try {
                    val output = FileOutputStream(file)
                    try {
                        r0.f_2.g(stream, output)
                    } catch (error: Throwable) {
                        // An error during the copy is passed to r0.g_2.e with the output and
                        // rethrown, so the outer catch also gets it and does the same with the
                        // input stream.
                        r0.g_2.e(output, error)
                        throw error
                    }
                    output.close()
                } catch (error: Throwable) {
                    r0.g_2.e(stream, error)
                    throw error
                }
                stream.close()
            }
            file
        }
        else -> {
            val context = first as Context
            // hasItems is 0 only when both sets are empty.
            var hasItems = 1
            if ((second as Set<*>).isEmpty() && (third as Set<*>).isEmpty()) {
                hasItems = 0
            }
            // If there is no current stamp, the result is SKIP. If the sets are empty or no stamp
            // is stored, the current stamp is saved and the result is SKIP. A stored stamp equal
            // to the current one gives SWEEP without saving. A different stored stamp is replaced,
            // giving SKIP. So with stored S1 and current S1 the result is SWEEP, while with stored
            // S1 and current S2 it saves S2 and skips.
            val current = RecordingFiles.currentStamp()
            if (current != null) {
                if (hasItems == 0) {
                    RecordingFiles.saveStamp(context, current)
                    SweepDecision.SKIP
                } else {
                    val stored = RecordingFiles.storedStamp(context)
                    if (stored == null) {
                        RecordingFiles.saveStamp(context, current)
                        SweepDecision.SKIP
                    } else {
                        // Sweep only when the stored stamp still matches the current one
                        if (stored == current) SweepDecision.SWEEP else {
                            RecordingFiles.saveStamp(context, current)
                            SweepDecision.SKIP
                        }
                    }
                }
            } else {
                SweepDecision.SKIP
            }
        }
    }
}
