package app.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import api.ApiClient
import api.network.ApiConfig
import app.remote.EmailLoginSuspend
import app.remote.RemoteCallSuspend
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.LoginReply
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import remote.AuthState

/**
 * The signed-in session: the token kept in the DataStore under [RecordingFiles.authTokenKey] and
 * in [ApiConfig.authToken], and the [AuthState] the screens follow. The application sets its
 * fields at start-up.
 */
class AuthManager {
    lateinit var apiClient: ApiClient
    lateinit var stateFlow: MutableStateFlow<AuthState>
    lateinit var readOnlyState: StateFlow<AuthState>
    lateinit var dataStore: DataStore<Preferences>

    val client: ApiClient get() = apiClient
    val state: MutableStateFlow<AuthState> get() = stateFlow

    /** True after a login whose reply asked for onboarding, until onboarding is finished. */
    val needsOnboarding = MutableStateFlow(false)

    /** Reads the saved token: AUTHENTICATED with one, else UNAUTHENTICATED. */
    suspend fun bootstrap() {
        val prefs = dataStore.data.first()
        val token = prefs[RecordingFiles.authTokenKey]
        ApiConfig.authToken = token
        needsOnboarding.value = token != null && prefs[RecordingFiles.hasCompletedOnboardingKey] == false
        stateFlow.value = if (token != null) AuthState.AUTHENTICATED else AuthState.UNAUTHENTICATED
    }

    suspend fun emailLogin(email: String, password: String, isRegister: Boolean, code: String) {
        signIn(apiClient.call(EmailLoginSuspend(email, password, isRegister, code)) as LoginReply)
    }

    /** WeChat sign-in with the code the WeChat app handed back. */
    suspend fun P(code: String) {
        signIn(apiClient.call(RemoteCallSuspend(code, 0)) as LoginReply)
    }

    private suspend fun signIn(reply: LoginReply) {
        val onboarding = reply.needOnboarding == true
        dataStore.edit {
            it[RecordingFiles.authTokenKey] = reply.accessToken
            it[RecordingFiles.hasCompletedOnboardingKey] = !onboarding
        }
        ApiConfig.authToken = reply.accessToken
        needsOnboarding.value = onboarding
        stateFlow.value = AuthState.AUTHENTICATED
    }

    suspend fun finishOnboarding() {
        dataStore.edit { it[RecordingFiles.hasCompletedOnboardingKey] = true }
        needsOnboarding.value = false
    }

    /** Profile changes are read again by the screens from the settings; nothing to refresh here. */
    suspend fun refresh() {
        RecordingFiles.settings.loadPreferences()
    }

    /** Signs out: the token and this user's local recordings go. */
    suspend fun l() {
        RecordingFiles.getUserId()?.let { RecordingFiles.deleteRecordings(RecordingFiles.appContext, it) }
        dataStore.edit { it.remove(RecordingFiles.authTokenKey) }
        ApiConfig.authToken = null
        stateFlow.value = AuthState.UNAUTHENTICATED
    }
}
