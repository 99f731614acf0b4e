/*
 * Builds two Compose screens from state that the caller owns and passes in, so nothing here holds
 * state of its own. The reset sheet lays out email, code and new-password fields above a submit
 * button; every field change and both buttons hand these same state objects to separate action
 * objects, so the error, countdown and loading flags they write show up here on the next
 * recomposition. The phrase list chooses between an empty placeholder and a lazy list whose
 * content is built by a separate helper and cached by key.
 */
package app.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.SendCodeAction
import app.ui.appTextFieldColors
import app.audio.PlaybackController
import app.audio.PlaybackController2
import app.practice.EmptyPhraseList
import app.practice.PagingState
import app.practice.PhraseLazyList
import app.theme.AccentColor
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.MaterialItem
import kotlinx.coroutines.CoroutineScope

/** Content of the reset password bottom sheet: email, code with send button, new password. */
@Composable
fun ModalBottomSheetContent(
    invalidPasswordMessage: String,
    scope: CoroutineScope,
    onDone: () -> Unit,
    email: MutableState<String>,
    error: MutableState<String?>,
    invalidEmailMessage: String,
    code: MutableState<String>,
    countdown: MutableIntState,
    isSendingCode: MutableState<Boolean>,
    newPassword: MutableState<String>,
    isDone: MutableState<Boolean>,
    isSubmitting: MutableState<Boolean>
) {
    // Bottom padding is larger than the side padding, so the last button sits clear of the sheet's
    // lower edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = 28.dp)
    ) {
        Text(
            text = stringResource(R.string.auth_reset_title),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 19.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(
            value = email.value,
            onValueChange = remember { FieldChangeAction(email, error, 0) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.auth_email)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = appTextFieldColors()
        )
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedTextField(
                value = code.value,
                onValueChange = remember { FieldChangeAction(code, error, 1) },
                modifier = Modifier.weight(1f),
                label = { Text(stringResource(R.string.auth_code)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = appTextFieldColors()
            )
            Spacer(Modifier.width(10.dp))
            // The code can be requested again only after the countdown ran out
            val canSendCode = countdown.intValue == 0 && !isSendingCode.value
            // The send button's enabled flag is the canSendCode value worked out just above, so a
            // click is impossible while a request runs or the countdown is above zero.
            Button(
                onClick = remember(scope, invalidEmailMessage) {
                    SendCodeAction(scope, email, error, countdown, isSendingCode, invalidEmailMessage)
                },
                modifier = Modifier.height(56.dp),
                enabled = canSendCode,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AccentColor)
            ) {
                // Sending takes priority over the countdown. If isSendingCode is false and
                // countdown is 5, the button shows "5" and stays disabled. Once countdown reaches
                // 0 it shows the send label again.
                if (isSendingCode.value) {
                    CircularProgressIndicator()
                } else if (countdown.intValue > 0) {
                    Text(countdown.intValue.toString())
                } else {
                    Text(stringResource(R.string.auth_send_code))
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        // The password transformation masks the text only on screen; newPassword still holds the
        // plain input that the submit action reads.
        OutlinedTextField(
            value = newPassword.value,
            onValueChange = remember { FieldChangeAction(newPassword, error, 2) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.auth_new_password)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = appTextFieldColors()
        )
        // The Text uses orEmpty because AnimatedVisibility keeps drawing its content during the
        // exit animation. At that point error.value is already null, so an empty string is shown
        // while the message fades out.
        AnimatedVisibility(visible = error.value != null) {
            Text(text = error.value.orEmpty(), color = MaterialTheme.colorScheme.error)
        }
        // The success line depends only on isDone, so it can appear at the same time as an error
        // message if both states are set.
        AnimatedVisibility(visible = isDone.value) {
            Text(stringResource(R.string.auth_reset_success))
        }
        Spacer(Modifier.height(18.dp))
        Button(
            onClick = remember(invalidPasswordMessage, scope, onDone) {
                ResetSubmitAction(
                    invalidPasswordMessage,
                    scope,
                    email,
                    error,
                    code,
                    newPassword,
                    isSubmitting,
                    onDone,
                    isDone
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            enabled = !isSubmitting.value,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor)
        ) {
            if (isSubmitting.value) {
                CircularProgressIndicator()
            } else {
                Text(stringResource(R.string.auth_reset_submit))
            }
        }
    }
}

/** Content of the pull-to-refresh box: an empty placeholder or the phrase list. */
@Composable
fun PhraseListContent(
    items: List<MaterialItem>,
    listState: LazyListState,
    activeItemId: State<String?>,
    isPlaying: State<Boolean>,
    progress: State<Float>,
    onItemClick: (Any?) -> Unit,
    playbackController: PlaybackController,
    playbackController2: PlaybackController2,
    pagingState: MutableState<PagingState>,
    expandedItemId: MutableState<String?>,
    editingItem: MutableState<Any?>,
    deletingItem: MutableState<Any?>
) {
    // The placeholder appears only when the list is empty and no page is loading. An empty list
    // during loading still goes to the LazyColumn branch, so the placeholder never flashes before
    // the first page arrives.
    if (items.isEmpty() && !pagingState.value.loading) {
        EmptyPhraseList()
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = remember(
                items,
                activeItemId,
                isPlaying,
                progress,
                onItemClick,
                playbackController,
                playbackController2,
                pagingState
            ) {
                PhraseLazyList(
                    items,
                    onItemClick,
                    playbackController,
                    playbackController2,
                    pagingState,
                    activeItemId,
                    isPlaying,
                    progress,
                    expandedItemId,
                    editingItem,
                    deletingItem
                )
            }
        )
    }
}
