package app.auth

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import club.dorvevex.linva.R
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordRuleDialog(onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val passwordRule = stringResource(R.string.auth_password_rule)
    // These fields survive recomposition but reset whenever the sheet leaves composition.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }

    ModalBottomSheet(onDismissRequest = onDismiss) {
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocalizedPasswordRuleDialog(onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Only the first configured locale counts.
    val language = LocalConfiguration.current.locales[0].language
    val passwordRule = stringResource(R.string.auth_password_rule)
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val sendingCode = remember { mutableStateOf(false) }
    // Seconds left before another code can be sent; zero means sending is allowed.
    val cooldown = remember { mutableIntStateOf(0) }
    val passwordVisible = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }

    // Counts the code resend cooldown down while it is running
    LaunchedEffect(cooldown.value) {
        // At zero the effect does nothing, so the countdown stops there.
        if (cooldown.intValue > 0) {
            delay(1000)
            // Changing the value restarts the keyed effect, so 3 reaches 0 after about three
            // one-second ticks.
            cooldown.intValue -= 1
        }
    }

    ModalBottomSheet(onDismissRequest = onDismiss) {
        val done = remember { mutableStateOf(false) }
        ModalBottomSheetContent(
            passwordRule, scope, {}, email, error, stringResource(R.string.err_email_invalid),
            code, cooldown, sendingCode, password, done, loading
        )
    }
}

/**
 * Accepts any text holding both "@" and "." in any order, so ".@" passes.
 */
fun isValidEmail(email: MutableState<String>): Boolean {
    return email.value.contains("@") && email.value.contains(".")
}
