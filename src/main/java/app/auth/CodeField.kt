/*
 * Shows the register form's verification-code field as a single-line outlined field in the app's
 * field colours; the caller owns the text and gets every edit through onCode.
 */
package app.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.appTextFieldColors
import club.dorvevex.linva.R

/** The verification-code field of the register form. */
@Composable
fun CodeField(code: String, onCode: (String) -> Unit) {
    // The number keyboard is only a hint to the input method: onCode still gets any typed or
    // pasted text, unchanged.
    OutlinedTextField(
        value = code,
        onValueChange = onCode,
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        label = { Text(stringResource(R.string.auth_code)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
        colors = appTextFieldColors()
    )
}
