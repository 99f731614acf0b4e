/*
 * Turns two unrelated button actions into one no-argument function object: the public constructor
 * picks kind, and invoke branches on it. Both constructors put their arguments into the same
 * untyped private fields, so each field means something different per kind, and invoke casts it
 * back before use. Kind 0 validates and updates UI state, then passes the rest to resetPassword in
 * a coroutine on the given scope. Kind 1 changes state synchronously and ends with selectWord.
 */
package app.auth

import android.os.Vibrator
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.core.appContext
import app.stats.RecordingFiles.isValidPassword
import app.practice.selectWord
import app.practice.vibrate
import club.dorvevex.linva.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.math.min

// kind 0 submits the password reset form, kind 1 reveals one more hint letter of a word.
@Suppress("UNCHECKED_CAST")
class AuthAction private constructor(
    private val kind: Int,
    private val value: Any?,
    private val scope: CoroutineScope,
    private val emailState: MutableState<*>,
    private val emailError: Any?,
    private val codeState: Any?,
    private val passwordState: Any?,
    private val loadingState: MutableState<*>,
    private val resultState: Any?,
    private val onSuccess: Any?
) : () -> Unit {

    /**
     * Reset-form constructor: the invalid-password message goes into value, and result and
     * onSuccess are reordered so that they land in resultState and onSuccess.
     */
    constructor(
        invalidPasswordMessage: String,
        scope: CoroutineScope,
        email: MutableState<String>,
        error: MutableState<String?>,
        code: MutableState<String>,
        password: MutableState<String>,
        loading: MutableState<Boolean>,
        onSuccess: () -> Unit,
        result: MutableState<*>
    ) : this(
        0,
        invalidPasswordMessage,
        scope,
        email,
        error,
        code,
        password,
        loading,
        result,
        onSuccess
    )

    /**
     * Hint constructor: the fields are reused by position. currentIndex goes into emailState,
     * hintCounts into emailError, solved into codeState, vibrator into passwordState, errorCount
     * into loadingState, controller into resultState and wordTargets into onSuccess. The casts in
     * invoke depend on exactly this mapping.
     */
    constructor(
        words: SnapshotStateList<String>,
        hintCounts: SnapshotStateMap<Int, Int>,
        solved: SnapshotStateList<Boolean>,
        currentIndex: MutableState<Int?>,
        vibrator: Vibrator,
        errorCount: MutableIntState,
        scope: CoroutineScope,
        controller: SoftwareKeyboardController,
        wordTargets: SnapshotStateList<*>
    ) : this(
        1,
        words,
        scope,
        currentIndex,
        hintCounts,
        solved,
        vibrator,
        errorCount,
        controller,
        wordTargets
    )

    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                val error = emailError as MutableState<String?>
                val code = codeState as MutableState<String>
                val password = passwordState as MutableState<String>
                // The checks stop at the first failure, so only one message is set. The code is
                // trimmed before its length is checked, so " 12 3 " becomes "12 3" of length 4 and
                // passes, while "123" fails.
                if (!isValidEmail(emailState as MutableState<String>)) {
                    error.value = appContext.getString(R.string.err_email_invalid)
                } else if (code.value.trim().length < 4) {
                    error.value = appContext.getString(R.string.err_code_required)
                } else if (!isValidPassword(password.value)) {
                    error.value = value as String
                } else {
                    (loadingState as MutableState<Boolean>).value = true
                    error.value = null
                    scope.launch {
                        resetPassword(
                            onSuccess as () -> Unit,
                            emailState,
                            code,
                            password,
                            resultState as MutableState<*>,
                            error,
                            loadingState
                        )
                    }
                }
            }
            else -> {
                val words = value as SnapshotStateList<String>
                val hintCounts = emailError as SnapshotStateMap<Int, Int>
                val solved = codeState as SnapshotStateList<Boolean>
                val vibrator = passwordState as Vibrator
                val errorCount = loadingState as MutableIntState
                val controller = resultState as SoftwareKeyboardController
                val wordTargets = onSuccess as SnapshotStateList<*>
                val current = emailState.value as Int?
                // Fall back to the first unsolved word when the current one is missing or already solved
                val index = if (current == null || current >= words.size || solved.getOrNull(current) == true) {
                    // With current null and solved [true, false, true] this yields 1. If every
                    // entry is solved it yields -1, and the range check below then does nothing.
                    solved.indexOfFirst { it != true }
                } else {
                    current
                }
                if (index >= 0 && index < words.size) {
                    // Shows one more letter than before, capped at the word length. For "cat" with
                    // no entry the count becomes 1. Once the count reaches 3, further taps keep it
                    // at 3 but still vibrate, reset errorCount and reselect the word.
                    val shown = min((hintCounts[index] ?: 0) + 1, words[index].length)
                    vibrate(vibrator, 16L, 60)
                    errorCount.intValue = 0
                    hintCounts[index] = shown
                    selectWord(scope, emailState, controller, wordTargets, index)
                }
            }
        }
    }
}
