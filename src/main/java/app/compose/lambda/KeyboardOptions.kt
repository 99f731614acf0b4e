package app.compose.lambda

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * The options used to configure the software keyboard.
 *
 * @param autoCorrectEnabled Whether to enable auto correct for the text field, or null when unspecified.
 * @param keyboardType The keyboard type to be used in this text field.
 * @param imeAction The IME action requested from the keyboard.
 */
class KeyboardOptions(
    val autoCorrectEnabled: Boolean? = null,
    val keyboardType: KeyboardType = KeyboardType.Unspecified,
    val imeAction: ImeAction = ImeAction.Unspecified,
) {
    /** The capitalization is always left unspecified. */
    val capitalization: KeyboardCapitalization = KeyboardCapitalization.Unspecified

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false

        // Only these four fields are compared. The options that are always null take no part.
        if (capitalization != other.capitalization
        ) {
            return false
        }
        if (autoCorrectEnabled != other.autoCorrectEnabled
        ) {
            return false
        }
        if (keyboardType != other.keyboardType
        ) {
            return false
        }
        if (imeAction != other.imeAction
        ) {
            return false
        }

        return true
    }

    /**
     * Uses the same four fields as equals, so equal options hash equally. The three bare
     * multiplications by 31 add nothing for the always-null options, e.g. a running value of 1
     * becomes 29791.
     */
    override fun hashCode(): Int {
        var result = capitalization.hashCode()
        // A null autoCorrectEnabled contributes 0.
        result = 31 * result + autoCorrectEnabled.hashCode()
        result = 31 * result + keyboardType.hashCode()
        result = 31 * result + imeAction.hashCode()
        // platformImeOptions, showKeyboardOnFocus and hintLocales are always null
        result = 31 * result
        result = 31 * result
        result = 31 * result

        return result
    }

    override fun toString(): String {
        return "KeyboardOptions(capitalization=$capitalization, " +
            "autoCorrectEnabled=$autoCorrectEnabled, " +
            "keyboardType=$keyboardType, " +
            "imeAction=$imeAction, " +
            "platformImeOptions=null, " +
            "showKeyboardOnFocus=null, " +
            "hintLocales=null)"
    }

    companion object {
        /** [KeyboardOptions] with every option unspecified. */
        val Default = KeyboardOptions()

        init {
            // Password keyboard options; the instance is created but not kept.
            KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Password)
        }
    }
}
