/*
 * Draws the sign-in screen and forwards every user action to AuthViewModel. The view model's
 * single state flow drives the fields, the login/register mode, the send-code cooldown, the
 * loading flag and the error text. The screen keeps only one piece of state of its own, the flag
 * that shows the reset dialog. On first composition it calls bootstrap once, and errors appear
 * both as a toast and inline. Register mode adds the code field and the send-code button, changes
 * the password field's keyboard action and removes the forgot-password entry.
 */
package app.auth

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AccentColor
import app.theme.AppFontFamily
import app.ui.appTextFieldColors
import club.dorvevex.linva.R

/**
 * Fixed color for the WeChat button, independent of the theme. As a top-level public val it is
 * visible across the module.
 */
val WeChatGreen = Color(0xFF07C160)

@Composable
fun AuthScreen(viewModel: AuthViewModel = viewModel()) {
    // collectAsState recomposes the screen each time the view model emits a new state object.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Language code of the first configured locale, read during composition and passed to
    // sendCode. A locale change recomposes the screen with the new value.
    val language = LocalConfiguration.current.locales[0].language
    // Dialog visibility lives only in this composition, not in the view model's state.
    var showResetDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, so bootstrap runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.bootstrap()
    }

    // Restarts whenever the error value changes. A null error shows nothing, and the same message
    // emitted twice in a row does not toast again, because the key is unchanged.
    LaunchedEffect(state.error) {
        state.error?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        // Soft accent glow behind the top of the screen
        Box(
            Modifier
                .fillMaxWidth()
                .height(320.dp)
                .align(Alignment.TopCenter)
                .background(Brush.verticalGradient(listOf(AccentColor.copy(alpha = 0.22f), Color.Transparent)))
        )

        // A width of 380dp minus 28dp of padding on each side leaves 324dp for the fields and
        // buttons, which the outer Box centers.
        Column(
            Modifier
                .width(380.dp)
                .padding(horizontal = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .shadow(18.dp, RoundedCornerShape(24.dp), spotColor = AccentColor.copy(alpha = 0.25f))
            )

            Spacer(Modifier.height(18.dp))

            Text(
                text = "Linva",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 34.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppFontFamily
            )

            Spacer(Modifier.height(6.dp))

            Text(
                text = stringResource(R.string.auth_tagline),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(Modifier.height(36.dp))

            // Each keystroke goes straight to the view model. The field shows whatever state.email
            // holds, so the view model decides what text is kept.
            OutlinedTextField(
                value = state.email,
                onValueChange = viewModel::onEmail,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.auth_email)) },
                leadingIcon = { Icon(Icons.Filled.Email, contentDescription = null) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = appTextFieldColors()
            )

            Spacer(Modifier.height(12.dp))
            // The IME action depends on the mode. It is Next in register mode and Done otherwise.
            OutlinedTextField(
                value = state.password,
                onValueChange = viewModel::onPassword,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.auth_password)) },
                leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = if (state.isRegister) ImeAction.Next else ImeAction.Done
                ),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = appTextFieldColors()
            )

            // Animates the code field in and out as the mode changes instead of swapping it
            // abruptly.
            AnimatedVisibility(visible = state.isRegister) {
                CodeField(state.code, viewModel::onCode)
            }
            // The send-code button appears only in register mode. It sends the email exactly as
            // typed, untrimmed.
            AnimatedVisibility(visible = state.isRegister) {
                // Enabled only when no cooldown remains and no send is in progress. With
                // codeCooldown 30 the label is the resend text formatted with 30 and the button is
                // disabled. At 0 it shows the send label again.
                TextButton(onClick = { viewModel.sendCode(state.email, language) }, enabled = state.codeCooldown <= 0 && !state.sendingCode) {
                    Text(if (state.codeCooldown > 0) stringResource(R.string.auth_resend_code, state.codeCooldown) else stringResource(R.string.auth_send_code))
                }
            }
            // Inline copy of the same error the toast shows. orEmpty keeps the text non-null while
            // the exit animation plays after error turns null.
            AnimatedVisibility(visible = state.error != null) {
                Text(
                    text = state.error.orEmpty(),
                    color = Color(0xFFFF7E8C),
                    fontSize = 12.sp
                )
            }

            Spacer(Modifier.height(20.dp))
            // One submit button serves both modes and has the same label in each. It and the other
            // action buttons are disabled while loading, which blocks repeat submissions.
            Button(
                onClick = viewModel::submitEmail,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                enabled = !state.loading,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AccentColor)
            ) {
                Text(context.getString(R.string.auth_login))
            }

            // Outside register mode this row holds two buttons and spreads them evenly. In register mode
            // it holds only the toggle, which is centered.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = if (state.isRegister) Arrangement.Center else Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The forgot-password entry is offered only outside register mode.
                if (!state.isRegister) {
                    // Opens the reset dialog only by setting the local flag, with no view model
                    // call.
                    TextButton(
                        onClick = { showResetDialog = true },
                        enabled = !state.loading,
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 6.dp)
                    ) {
                        Text(stringResource(R.string.auth_forgot_password))
                    }
                }
                // The label is one of two strings, chosen by isRegister.
                TextButton(
                    onClick = viewModel::toggleMode,
                    enabled = !state.loading,
                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 6.dp)
                ) {
                    if (state.isRegister) {
                        Text(context.getString(R.string.auth_have_account))
                    } else {
                        Text(context.getString(R.string.auth_need_account))
                    }
                }
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both dividers have weight 1f, so they split the width left beside the label
                // equally.
                HorizontalDivider(Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.auth_or),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                HorizontalDivider(Modifier.weight(1f))
            }

            // Starts WeChat login through the view model and, like the other actions, is disabled
            // while loading.
            Button(
                onClick = { viewModel.loginWithWeChat() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                enabled = !state.loading,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = WeChatGreen)
            ) {
                Text(stringResource(R.string.auth_wechat), color = Color.White)
            }

            Spacer(Modifier.height(24.dp))
        }

        // Shown while the flag is set. Its onDismiss clears the flag, which is the only way shown
        // here to close it.
        if (showResetDialog) {
            LocalizedPasswordRuleDialog(onDismiss = { showResetDialog = false })
        }
    }
}
