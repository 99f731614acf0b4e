/*
 * Holds the sign-in screen as a single UiState in a MutableStateFlow, replaced through copy on
 * every change; state exposes it read-only while uiState hands out the same mutable flow. Field
 * setters clear any error. sendCode and signIn set a busy flag, run a coroutine in viewModelScope
 * and clear the flag with the result. Email sign-in validates the fields and then calls the
 * repository. WeChat sign-in registers callbacks on WechatBridge and sends an auth request, and
 * the reply comes back later through onWechatCode or onWechatError.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import api.network.RepositoryException
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.SendCodeRequest
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import wechat.WxLoginHolder as WechatBridge
import app.stats.RecordingFiles
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthViewModel : ViewModel() {

    /**
     * Taken once from RecordingFiles.auth when the view model is built.
     */
    val repository: AuthManager =
        RecordingFiles.auth

    /**
     * Starts with empty fields in login mode, nothing loading, no cooldown and no error.
     */
    val _state = MutableStateFlow(
        UiState("", "", "", false, false, null, false, 0, null)
    )

    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * Returns the same flow object as _state, so a write through it changes what state emits.
     */
    val uiState: MutableStateFlow<UiState> get() = _state

    /**
     * Messages are resolved through RecordingFiles.appContext, so they follow that context's
     * configuration.
     */
    private fun string(id: Int): String = RecordingFiles.appContext.getString(id)

    /** Runs when the screen opens: a sign-in left loading by an earlier screen is cleared. */
    fun bootstrap() {
        _state.value = _state.value.copy(loading = false, loadingProvider = null)
    }

    /**
     * Every edit clears the error, so a stale message goes away as soon as the user types.
     */
    fun onEmail(text: String) { _state.value = _state.value.copy(email = text, error = null) }

    fun onPassword(text: String) { _state.value = _state.value.copy(password = text, error = null) }

    fun onCode(text: String) { _state.value = _state.value.copy(code = text, error = null) }

    fun toggleMode() { _state.value = _state.value.copy(isRegister = !_state.value.isRegister, error = null) }

    /** Asks the server to mail a code, then counts down 60 s before another may be sent. */
    fun sendCode(email: String, lang: String) {
        // The email is trimmed before the check and again before sending, and it is wrapped only
        // to fit isValidEmail.
        if (!isValidEmail(mutableStateOf(email.trim()))) {
            _state.value = _state.value.copy(error = string(R.string.err_email_invalid))
            return
        }
        _state.value = _state.value.copy(sendingCode = true, error = null)
        viewModelScope.launch {
            try {
                repository.client.call { it.sendCode(SendCodeRequest(email.trim(), lang)) }
                // The cooldown starts only after the server call returns; a failed send leaves
                // codeCooldown as it was.
                _state.value = _state.value.copy(sendingCode = false, codeCooldown = 60)
                // Each step reads the current value and lowers it by one, 60 to 59 after a second,
                // so the loop ends after 60 ticks unless viewModelScope is cancelled.
                while (_state.value.codeCooldown > 0) {
                    delay(1_000)
                    _state.value = _state.value.copy(codeCooldown = _state.value.codeCooldown - 1)
                }
            } catch (e: RepositoryException) {
                _state.value = _state.value.copy(sendingCode = false, error = e.errorMessage)
            } catch (e: CancellationException) {
                // Rethrown before the general catch, so cancellation is not shown as a send
                // failure.
                throw e
            } catch (e: Exception) {
                _state.value = _state.value.copy(sendingCode = false, error = string(R.string.err_send_code_failed))
            }
        }
    }

    /** Logs in, or registers with the mailed code, after checking the fields. */
    fun submitEmail() {
        val st = _state.value
        val email = st.email.trim()
        // Checks run in order and the first failure wins; the password and code are checked only
        // in register mode. A valid email and password with a blank code give err_code_required.
        val error = when {
            !isValidEmail(mutableStateOf(email)) -> string(R.string.err_email_invalid)
            st.isRegister && !RecordingFiles.isValidPassword(st.password) -> string(R.string.auth_password_rule)
            st.isRegister && st.code.isBlank() -> string(R.string.err_code_required)
            else -> null
        }
        if (error != null) {
            _state.value = st.copy(error = error)
            return
        }
        // Email and code are trimmed; the password is passed exactly as typed.
        signIn("email") { repository.emailLogin(email, st.password, st.isRegister, st.code.trim()) }
    }

    /** Runs a sign-in while the screen shows [provider] loading; a failure shows its message. */
    private fun signIn(provider: String, block: suspend () -> Unit) {
        // loadingProvider records which sign-in is busy, here "email" or "wechat".
        _state.value = _state.value.copy(loading = true, loadingProvider = provider, error = null)
        viewModelScope.launch {
            // failure is null on success, so the final update also clears any old error.
            val failure = try {
                block()
                null
            } catch (e: RepositoryException) {
                e.errorMessage
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                string(R.string.err_login_failed)
            }
            // One update serves success and failure alike, so loading is cleared in both cases.
            _state.value = _state.value.copy(loading = false, loadingProvider = null, error = failure)
        }
    }

    /** Sends WeChat's auth request when WeChat is set up and installed, else says why not. */
    fun loginWithWeChat() {
        val onCode = ::onWechatCode
        val onError = ::onWechatError
        if ("YOUR_WECHAT_APP_ID".isBlank()) {
            onError.invoke("\u5fae\u4fe1\u767b\u5f55\u5c1a\u672a\u914d\u7f6e\uff08\u7f3a\u5c11 AppID\uff09\uff0c\u8bf7\u4f7f\u7528\u90ae\u7bb1\u767b\u5f55")
        } else {
            // When the API is null or WeChat is missing, the message goes through onWechatError
            // and no request is sent.
            val api = WechatBridge.api
            if (api == null) {
                onError.invoke("\u5fae\u4fe1\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            } else if (!api.isWXAppInstalled) {
                onError.invoke("\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u4f7f\u7528\u90ae\u7bb1\u767b\u5f55")
            } else {
                // The handlers are set before sendReq, so a reply finds them in place; they
                // replace any handlers left by an earlier call.
                WechatBridge.successHandler = onCode
                WechatBridge.failureHandler = onError
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "example_login"
                // Loading is not set here; it is set when the returned code reaches onWechatCode
                // and signIn starts.
                api.sendReq(req)
            }
        }
    }

    /** The code WeChat handed back: signs in with it at the server. */
    fun onWechatCode(code: String) = signIn("wechat") { repository.P(code) }

    fun onWechatError(message: String) {
        // Clears loading along with setting the message, so any provider spinner stops.
        _state.value = _state.value.copy(loading = false, loadingProvider = null, error = message)
    }
}
