package app.auth

import androidx.compose.runtime.MutableState
import api.network.RepositoryException
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.ForgotPasswordRequest
import kotlinx.coroutines.CancellationException

/** The reset sheet's submit is AuthAction's form constructor. */
typealias ResetSubmitAction = AuthAction

/** The reset sheet's field callbacks are AuthFieldCallback (kind 0 trims, 1-4 store as typed). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun FieldChangeAction(state: MutableState<String>, error: MutableState<String?>, kind: Int): (String) -> Unit =
    AuthFieldCallback(state as MutableState<Any?>, error as MutableState<Any?>, kind)

/**
 * Sends the reset with the mailed code; on success the sheet shows auth_reset_success and
 * [onSuccess] runs, else the server's message or the generic one shows.
 */
@Suppress("UNCHECKED_CAST")
suspend fun resetPassword(
    onSuccess: () -> Unit,
    email: MutableState<*>,
    code: MutableState<String>,
    password: MutableState<String>,
    result: MutableState<*>,
    error: MutableState<String?>,
    loading: MutableState<*>,
) {
    try {
        RecordingFiles.auth.client.call {
            it.forgotPassword(ForgotPasswordRequest((email.value as String).trim(), code.value.trim(), password.value))
        }
        (result as MutableState<Boolean>).value = true
        onSuccess()
    } catch (e: RepositoryException) {
        error.value = e.errorMessage
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        error.value = RecordingFiles.appContext.getString(R.string.err_login_failed)
    }
    (loading as MutableState<Boolean>).value = false
}
