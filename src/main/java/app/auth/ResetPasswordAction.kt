package app.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.q0
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action with two modes: kind 0 validates the password inputs and starts the password
 * change, kind 1 hides the dialog and starts the work on the selected file.
 */
@Suppress("UNCHECKED_CAST")
class ResetPasswordAction : () -> Unit {
    /**
     * Set only by the constructors: the String constructor gives 0, the Context constructor gives
     * 1. invoke treats any value other than 0 as kind 1.
     */
    val kind: Int

    /** Old password input; in kind 1 the dialog visibility flag. */
    val oldPassword: MutableState<Any?>

    /** Error message; in kind 1 the selected file. */
    val error: MutableState<Any?>

    /** New password input; in kind 1 the entered name. */
    val newPassword: MutableState<Any?>
    val scope: CoroutineScope
    val isLoading: MutableState<Any?>
    val resultState: MutableState<Any?>

    /** Message shown for an invalid new password; in kind 1 the context. */
    val messageOrContext: Any

    /** Completion callback; in kind 1 a state handed to the job. */
    val callbackOrState: Any

    constructor(
        context: Context,
        scope: CoroutineScope,
        dialogVisible: MutableState<*>,
        selectedFile: MutableState<*>,
        name: MutableState<*>,
        isLoading: MutableState<*>,
        resultState: MutableState<*>,
        state: MutableState<*>
    ) {
        this.kind = 1
        this.oldPassword = dialogVisible as MutableState<Any?>
        this.error = selectedFile as MutableState<Any?>
        this.newPassword = name as MutableState<Any?>
        this.scope = scope
        this.messageOrContext = context
        this.isLoading = isLoading as MutableState<Any?>
        this.resultState = resultState as MutableState<Any?>
        this.callbackOrState = state
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // These casts rely on the kind 0 constructor having stored a String and a function
                // here. Any other content throws ClassCastException.
                val message = messageOrContext as String
                val onSuccess = callbackOrState as () -> Unit
                // The old password is checked first, so an empty old password shows only that
                // error even when the new password is also invalid.
                if ((oldPassword.value as String).isEmpty()) {
                    error.value = RecordingFiles.appContext.getString(R.string.err_old_password_required)
                } else if (!RecordingFiles.isValidPassword(newPassword.value as String)) {
                    error.value = message
                } else {
                    // Loading is set and the old error cleared before the launch, so the message
                    // disappears and loading shows while the job runs.
                    isLoading.value = true
                    error.value = null
                    scope.launch(
                        block = { q0(onSuccess, oldPassword, newPassword, resultState, error, isLoading, null, 3).invoke(this) }
                    )
                }
            }
            else -> {
                val context = messageOrContext as Context
                val state = callbackOrState as MutableState<Any?>
                // The dialog is hidden before the file check, so it closes even when no file is
                // selected and nothing is launched.
                oldPassword.value = false
                val file = error.value as File?
                if (file != null) {
                    // The name may be null and is passed on as is.
                    val name = newPassword.value as String?
                    scope.launch(
                        block = { q0(file, context, name, isLoading, resultState, state, null, 7).invoke(this) }
                    )
                }
            }
        }
    }

    constructor(
        message: String,
        scope: CoroutineScope,
        oldPassword: MutableState<*>,
        error: MutableState<*>,
        newPassword: MutableState<*>,
        isLoading: MutableState<*>,
        onSuccess: () -> Unit,
        resultState: MutableState<*>
    ) {
        this.kind = 0
        this.messageOrContext = message
        this.scope = scope
        this.oldPassword = oldPassword as MutableState<Any?>
        this.error = error as MutableState<Any?>
        this.newPassword = newPassword as MutableState<Any?>
        this.isLoading = isLoading as MutableState<Any?>
        this.callbackOrState = onSuccess
        this.resultState = resultState as MutableState<Any?>
    }
}
