package app.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import api.network.RepositoryException
import app.auth.isValidEmail
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.SendCodeRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The reset sheet's send-code button: checks the e-mail, asks the server to mail a code in the
 * device's language and starts the 60 s cooldown; a failure shows the server's message or the
 * generic one.
 */
class SendCodeAction(
    private val scope: CoroutineScope,
    private val email: MutableState<String>,
    private val error: MutableState<String?>,
    private val countdown: MutableIntState,
    private val isSendingCode: MutableState<Boolean>,
    private val invalidEmailMessage: String,
) : () -> Unit {
    override fun invoke() {
        if (!isValidEmail(email)) {
            error.value = invalidEmailMessage
            return
        }
        isSendingCode.value = true
        error.value = null
        scope.launch {
            try {
                RecordingFiles.auth.client.call { it.sendCode(SendCodeRequest(email.value, Locale.getDefault().language)) }
                countdown.intValue = 60
            } catch (e: RepositoryException) {
                error.value = e.errorMessage
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error.value = RecordingFiles.appContext.getString(R.string.err_send_code_failed)
            }
            isSendingCode.value = false
        }
    }
}
