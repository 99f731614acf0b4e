/*
 * Serves as one three-argument function object whose behaviour is chosen by kind, giving twelve
 * branches: kinds 0 to 10 plus a fallback. Most branches read p0 as a layout scope, p1 as the
 * Composer and p2 as the Int change flags, then pass a composable body to renderContent. Those
 * bodies read the shared state on each run, so its type must match the kind: UiState for 0 to 3,
 * nullable String for 4 and 6, and Boolean for 5, 7, 8 and the fallback. Kinds 9 and 10 render
 * nothing and instead write a Triple into state.
 */
package app.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import club.dorvevex.linva.R
import club.dorvevex.linva.audio.PronunciationResult
import club.dorvevex.linva.data.model.AssessReply
import club.dorvevex.linva.data.model.SentenceItem

/**
 * Content lambdas for the auth, settings and pronunciation screens; [kind] selects which one runs.
 */
class AuthScreenLambda(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The argument roles are positional and untyped, so a caller that passes them in another order
     * fails with a ClassCastException instead of a compile error.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // Any kind outside 0 to 10, including a negative one, falls through to the delete-account
        // branch at the end.
        when (kind) {
            0 -> {
                (p0 as AnimatedVisibilityScope).renderContent(p1, p2) {
                    // Kinds 0 to 3 share one state that must hold a UiState. Any other type
                    // fails the cast on recomposition.
                    val ui = state.value as UiState
                    // A null error still produces a Text with an empty string, so the slot keeps
                    // its padding and width.
                    val err = ui.error ?: ""
                    Text(
                        err,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.fillMaxWidth().padding(start = 4.dp, top = 8.dp),
                    )
                }
                // Every branch returns Unit, so callers get no result from invoke beyond its side
                // effects.
                return Unit
            }
            // Button content for the email sign-in or register action, which switches between a
            // spinner and a label.
            1 -> {
                (p0 as RowScope).renderContent(p1, p2) {
                    val ui = state.value as UiState
                    // The spinner appears only when loadingProvider equals "email" exactly; null
                    // or any other provider value shows the text label.
                    if (ui.loadingProvider == "email") {
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = Color.White,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        // The label follows isRegister, so the same button reads as register or
                        // log in depending on the mode.
                        Text(
                            stringResource(if (ui.isRegister) R.string.auth_register else R.string.auth_login),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
                return Unit
            }
            2 -> {
                (p0 as RowScope).renderContent(p1, p2) {
                    val ui = state.value as UiState
                    Text(
                        stringResource(if (ui.isRegister) R.string.auth_have_account else R.string.auth_no_account),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                return Unit
            }
            // Content for the send-code button, which has three states: sending, cooling down and
            // ready.
            3 -> {
                (p0 as RowScope).renderContent(p1, p2) {
                    val ui = state.value as UiState
                    // sendingCode takes priority, so no countdown is shown while a send is in
                    // flight.
                    if (ui.sendingCode) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            color = Color.White,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        // The countdown is used only for a positive value. For example,
                        // codeCooldown 30 formats the resend string with 30, while 0 or any
                        // negative value shows the plain send label.
                        val label = if (ui.codeCooldown > 0) {
                            stringResource(id = R.string.auth_resend_code, ui.codeCooldown)
                        } else {
                            stringResource(id = R.string.auth_send_code)
                        }
                        Text(label, fontSize = 14.sp)
                    }
                }
                return Unit
            }
            // This kind is the same as 6 apart from its string source, and unlike kind 0 its error
            // Text does not fill the width.
            4 -> {
                (p0 as AnimatedVisibilityScope).renderContent(p1, p2) {
                    // In this kind the state holds a nullable String, not UiState. A null
                    // value renders as an empty Text.
                    val err = state.value as String? ?: ""
                    Text(
                        err,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                    )
                }
                return Unit
            }
            // Button content for the password-reset action, where the Boolean state means a
            // request is running.
            5 -> {
                (p0 as RowScope).renderContent(p1, p2) {
                    // A null or non-Boolean value here throws instead of being treated as false.
                    if (state.value as Boolean) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = Color.White,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Text(
                            stringResource(R.string.auth_reset_title),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
                return Unit
            }
            // This is the same error line as kind 4, bound to a separate state.
            6 -> {
                (p0 as AnimatedVisibilityScope).renderContent(p1, p2) {
                    val err = state.value as String? ?: ""
                    Text(
                        err,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                    )
                }
                return Unit
            }
            // Button content for the password-change action in settings, using the same Boolean
            // spinner pattern as kind 5.
            7 -> {
                (p0 as RowScope).renderContent(p1, p2) {
                    if (state.value as Boolean) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = Color.White,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Text(
                            stringResource(R.string.settings_change_password),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
                return Unit
            }
            // Content for the password-visibility toggle, where the state holds whether the
            // password is currently shown.
            8 -> {
                (p0 as RowScope).renderContent(p1, p2) {
                    // The icon shows the action that a tap performs: when the state is true, the
                    // crossed-out eye is shown.
                    Icon(
                        imageVector = if (state.value as Boolean) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = null,
                        modifier = Modifier.size(30.dp),
                        tint = Color.White,
                    )
                }
                return Unit
            }
            // Receives an assessment reply, an optional pronunciation result and the sentence,
            // rather than composer arguments.
            9 -> {
                val reply = p0 as AssessReply
                // Only the result may be null; a null reply or sentence fails its cast.
                val result = p1 as PronunciationResult?
                val sentence = p2 as SentenceItem
                // Packing all three values into one Triple replaces them in a single write, so
                // readers of state never see a mix of old and new values.
                state.value = Triple(reply, result, sentence)
                return Unit
            }
            // This branch is identical to kind 9 and is chosen only by its own kind value.
            10 -> {
                val reply = p0 as AssessReply
                val result = p1 as PronunciationResult?
                val sentence = p2 as SentenceItem
                state.value = Triple(reply, result, sentence)
                return Unit
            }
            else -> {
                (p0 as RowScope).renderContent(p1, p2) {
                    // Button content for confirming account deletion, where true means the
                    // deletion is in progress.
                    if (state.value as Boolean) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = MaterialTheme.colorScheme.error,
                            strokeWidth = 2.dp,
                        )
                        // The spacer is added only with the spinner, so the idle button has no
                        // leading gap.
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // The label always stays visible, even while the spinner runs, and both use
                    // the error colour to mark the action as destructive.
                    Text(
                        stringResource(R.string.settings_delete_account_confirm),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                return Unit
            }
        }
    }

    // Runs a composable body with the composer and change flags this function was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun <S> S.renderContent(composer: Any?, changed: Any?, content: @Composable S.() -> Unit) {
        (content as ComposableLambda)(this, composer as Composer, changed as Int)
    }
}
