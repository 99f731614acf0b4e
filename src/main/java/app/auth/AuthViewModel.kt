package app.auth

import androidx.lifecycle.ViewModel
import app.account.AuthManager
import app.stats.RecordingFiles
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthViewModel : ViewModel() {

    val repository: AuthManager =
        RecordingFiles.auth

    /**
     * Starts in login mode with empty fields, nothing loading, no cooldown and no error.
     */
    val _state = MutableStateFlow(
        UiState("", "", "", false, false, null, false, 0, null)
    )

    /**
     * Read-only view for observers; only _state can be written.
     */
    val state: StateFlow<UiState> = _state.asStateFlow()
}
