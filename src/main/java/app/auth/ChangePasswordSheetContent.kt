/*
 * Lays out the change-password sheet: a title, the old- and new-password fields, an error line and
 * a success line that animate in and out, and a full-width submit button. The caller owns all
 * state through the MutableState holders it passes in, so the fields, the submit action and the
 * lines below read and write the same values. Each edit goes through FieldChangeAction, which also
 * gets the error state. The button hands every holder to ResetPasswordAction and stays disabled
 * while isLoading is true.
 */
package app.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import app.ui.appTextFieldColors
import club.dorvevex.linva.R
import kotlinx.coroutines.CoroutineScope

/** The change-password sheet (ScreenLambda kind 1): old and new password, error, success, submit. */
@Composable
fun ChangePasswordSheetContent(
    invalidPasswordMessage: String,
    scope: CoroutineScope,
    onDone: () -> Unit,
    oldPassword: MutableState<String>,
    error: MutableState<String?>,
    newPassword: MutableState<String>,
    isDone: MutableState<Boolean>,
    isLoading: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = 28.dp)
    ) {
        Text(
            text = stringResource(R.string.settings_change_password),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 19.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(16.dp))
        // The callback is built once under remember with no keys, so recompositions keep the first
        // FieldChangeAction and the holders it captured; kind 3 is the one this field passes.
        OutlinedTextField(
            value = oldPassword.value,
            onValueChange = remember { FieldChangeAction(oldPassword, error, 3) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.auth_old_password)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = appTextFieldColors()
        )
        Spacer(Modifier.height(12.dp))
        // Like the old-password field but with kind 4 and the Done key, as this is the last field
        // before submitting.
        OutlinedTextField(
            value = newPassword.value,
            onValueChange = remember { FieldChangeAction(newPassword, error, 4) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.auth_new_password)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = appTextFieldColors()
        )
        AnimatedVisibility(visible = error.value != null) {
            // Appears only while error holds a message; the unchecked cast succeeds at run time
            // because the type argument is erased.
            AuthScreenLambda(error as MutableState<Any?>, 6)(this, currentComposer, 0)
        }
        // The success text comes in when isDone turns true; nothing in this sheet sets it back to
        // false.
        AnimatedVisibility(visible = isDone.value) {
            Text(stringResource(R.string.auth_change_success))
        }
        Spacer(Modifier.height(18.dp))
        Button(
            onClick = remember(invalidPasswordMessage, scope, onDone) {
                ResetPasswordAction(invalidPasswordMessage, scope, oldPassword, error, newPassword, isLoading, onDone, isDone)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            enabled = !isLoading.value,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor)
        ) {
            // Because the button is disabled while isLoading is true, a second tap cannot submit
            // again before the running request ends; its content is given that same loading state.
            AuthScreenLambda(isLoading as MutableState<Any?>, 7)(this, currentComposer, 0)
        }
    }
}
