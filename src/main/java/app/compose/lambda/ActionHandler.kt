/*
 * Dispatches bound callbacks by index: each instance carries a receiver through its superclass,
 * and invoke casts that receiver and the single argument to the types the chosen index expects.
 * Index 0 turns a hardware key event into either committed text or a mapped editing command for a
 * text field, and returns whether the event was consumed; every other index returns Unit. Indexes
 * 4 to 8 update the login screen state, 9 sends a chat message and 1 to 3 forward to other
 * receivers. Any index above 9 reacts to a focus change by launching coroutines for stored
 * interactions before a cleanup step.
 */
package app.compose.lambda

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.lifecycle.viewModelScope
import app.auth.AuthViewModel
import app.chat.ui.ChatViewModel
import app.lambdas.LaunchLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * index is the only field added here; the other arguments go to the superclass, in a different
 * order than declared, and provide this.receiver.
 */
class ActionHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val index: Int,
) : kotlin.jvm.internal.p_2(arity, flags, owner, boundReceiver, name, signature), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (index) {
            0 -> {
                val keyEvent = o as ComposeKeyEvent
                val event = keyEvent.nativeKeyEvent
                val keyInput = this.receiver as TextFieldKeyInput
                val preparedSelectionState = keyInput.preparedSelectionState
                val editable = keyInput.editable
                // Starts as consumed; only the read-only, unmapped and non-key-down paths set it
                // to false.
                var consumed = true
                val commitText: CommitTextCommand?
                if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    // Only key-down events whose character is not an ISO control character reach
                    // here; a key without a character, such as an arrow key, reports 0, which is a
                    // control character, so it takes the key mapping path instead.
                    val combiner = keyInput.keyCombiner
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // Remember the dead key and wait for the next character
                        combiner.deadKeyCode = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        // A pending dead key is used up by the next printable key: getDeadChar
                        // combines the two, e.g. a dead acute accent and e give é, and when no
                        // combination exists it returns 0, so the plain character is committed and
                        // the accent is dropped.
                        val deadKeyCode = combiner.deadKeyCode
                        if (deadKeyCode != null) {
                            combiner.deadKeyCode = null
                            val deadChar = KeyCharacterMap.getDeadChar(deadKeyCode, unicodeChar)
                            codePoint = if (deadChar != 0) deadChar else unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    commitText = if (codePoint != null) {
                        // appendCodePoint also handles characters outside the basic plane, which
                        // need two UTF-16 units.
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        // A new cursor position of 1 puts the cursor just after the inserted text.
                        CommitTextCommand(text, 1)
                    } else {
                        null
                    }
                } else {
                    commitText = null
                }
                if (commitText != null) {
                    // A read-only field does not take typed characters, so the event is reported
                    // as not consumed.
                    if (editable) {
                        keyInput.a(listOf(commitText))
                        // The cached horizontal position is reset after each committed character,
                        // so later commands do not reuse one saved before the edit.
                        preparedSelectionState.cachedX = null
                    } else {
                        consumed = false
                    }
                } else {
                    // Key-up and other non-down events that carry no text are never consumed.
                    if (keyEvent.type == KeyEventType.KeyDown) {
                        val command = keyInput.keyMapping.map(keyEvent)
                        // A command that edits text is ignored in a read-only field, while
                        // commands that do not edit text still run.
                        if (command != null && (!command.editsText || editable)) {
                            // The ref starts true and is handed to the command block, which may
                            // clear it; whatever it holds after the block becomes the return
                            // value.
                            val consumedRef = Ref.BooleanRef()
                            consumedRef.element = true
                            val block = KeyCommandLambda(command, keyInput, consumedRef, 3)
                            val value = keyInput.value
                            // The prepared selection starts from the current value, offset mapping
                            // and layout, so the block's changes are gathered there before
                            // anything is published.
                            val preparedSelection = TextFieldPreparedSelection(
                                value,
                                keyInput.offsetMapping,
                                keyInput.state.layoutResult,
                                preparedSelectionState,
                            )
                            block.invoke(preparedSelection)
                            // onValueChange fires only when the block changed the selection or the
                            // text, so a command that changes nothing causes no update.
                            if (preparedSelection.selection != value.selection ||
                                preparedSelection.annotatedString != value.annotatedString
                            ) {
                                val onValueChange = keyInput.onValueChange
                                val selection = preparedSelection.selection
                                onValueChange.invoke(
                                    value.copy(annotatedString = preparedSelection.annotatedString, selection = selection)
                                )
                            }
                            val undoManager = keyInput.undoManager
                            if (undoManager != null) {
                                // Set after every command that ran, even one that left the value
                                // unchanged.
                                undoManager.forceNextSnapshot = true
                            }
                            consumed = consumedRef.element
                        } else {
                            consumed = false
                        }
                    } else {
                        consumed = false
                    }
                }
                return consumed
            }
            1 -> {
                // The throwable may be null and is passed on to the receiver unchanged.
                val error = o as Throwable?
                (this.receiver as ec.a1_2).l(error)
                return Unit
            }
            2 -> {
                val position = o as Offset
                val node = this.receiver as k0.h_2
                // Nothing is launched when the composition local lookup yields null.
                val local = node.currentValueOf(l0.g_2.a) as l0.f_2?
                if (local != null) {
                    val callback = k0.f_2(node, position)
                    // The launch runs in the node's own coroutine scope, with the node, the tap
                    // position, the local value and the callback built above.
                    node.coroutineScope.launch(
                        block = OffsetLaunchLambda(node, position, local, callback, null, 1)
                            as (suspend CoroutineScope.() -> Unit)
                    )
                }
                return Unit
            }
            3 -> {
                // The callback may be null and is forwarded as is.
                val callback = o as ((Any?) -> Any?)?
                (this.receiver as g0.a_2).b.a(callback)
                return Unit
            }
            4 -> {
                val text = o as String
                val viewModel = this.receiver as AuthViewModel
                val uiState = viewModel.uiState
                // Each edit to a login field also clears any shown error message; indexes 5 and 6
                // do the same for the verification code and the password.
                uiState.value = uiState.value.copy(phoneNumber = text, errorMessage = null)
                return Unit
            }
            5 -> {
                val text = o as String
                val viewModel = this.receiver as AuthViewModel
                val uiState = viewModel.uiState
                uiState.value = uiState.value.copy(verificationCode = text, errorMessage = null)
                return Unit
            }
            6 -> {
                val text = o as String
                val viewModel = this.receiver as AuthViewModel
                val uiState = viewModel.uiState
                uiState.value = uiState.value.copy(password = text, errorMessage = null)
                return Unit
            }
            7 -> {
                val text = o as String
                val viewModel = this.receiver as AuthViewModel
                val uiState = viewModel.uiState
                // The state switches to loading with login type "wechat" before the coroutine
                // starts, so the new state is set at once; the text goes to LaunchLambda with
                // index 18.
                uiState.value = uiState.value.copy(isLoading = true, loginType = "wechat", errorMessage = null)
                viewModel.viewModelScope.launch(
                    block = LaunchLambda(viewModel, text, null, 18) as (suspend CoroutineScope.() -> Unit)
                )
                return Unit
            }
            8 -> {
                val text = o as String
                val viewModel = this.receiver as AuthViewModel
                val uiState = viewModel.uiState
                // Ends a login attempt: loading and login type are reset and the text is stored as
                // the error message.
                uiState.value = uiState.value.copy(isLoading = false, loginType = null, errorMessage = text)
                return Unit
            }
            9 -> {
                // The text is handed to the chat view model unchanged.
                val text = o as String
                (this.receiver as ChatViewModel).sendMessage(text)
                return Unit
            }
            else -> {
                val focused = o as Boolean
                val node = this.receiver as p.g_2
                val interactions = node.P
                // Gaining focus only calls f1; losing focus may launch work for stored
                // interactions and always ends by calling interactions.a(), clearing R and calling
                // g1.
                if (focused) {
                    node.f1()
                } else {
                    // Coroutines are launched only when B is non-null; otherwise the code goes
                    // straight to the cleanup below.
                    if (node.B != null) {
                        val values = interactions.c
                        val metadata = interactions.a
                        // metadata holds one 64-bit word per group of 8 one-byte slots; lastIndex
                        // is size - 2, so the final word is never read as a group.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            // Walk every occupied slot of the map's metadata groups
                            while (true) {
                                var slot = metadata[i]
                                // A group is skipped only when every byte has its high bit set and
                                // its lowest bit clear; otherwise its bytes are checked one by one
                                // from the low end.
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    // (i - lastIndex).inv() ushr 31 is 0 while i < lastIndex and 1
                                    // when i == lastIndex, so full groups check 8 slots and the
                                    // last one 7; e.g. with lastIndex 2, groups 0 and 1 check 8
                                    // slots and group 2 checks 7.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A byte below 128 (high bit clear) marks an occupied slot
                                        // whose value sits at index i * 8 + j, e.g. group 2, slot
                                        // 5 reads values[21].
                                        if ((slot and 0xffL) < 128L) {
                                            val interaction = values[(i shl 3) + j] as t.l_2
                                            node.coroutineScope.launch(
                                                block = p.e_2(node, interaction, null, 0)
                                                    as (suspend CoroutineScope.() -> Unit)
                                            )
                                        }
                                        // Shifting by 8 brings the next slot's byte into the low
                                        // position.
                                        slot = slot shr 8
                                    }
                                    // A group that checked fewer than 8 slots is the last one, so
                                    // the walk stops after it.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        // R gets its own launch with index 1, after the stored entries, which use
                        // index 0.
                        val interaction = node.R
                        if (interaction != null) {
                            node.coroutineScope.launch(
                                block = p.e_2(node, interaction, null, 1) as (suspend CoroutineScope.() -> Unit)
                            )
                        }
                    }
                    // This cleanup runs on every focus loss, whether or not B was set.
                    interactions.a()
                    node.R = null
                    node.g1()
                }
                return Unit
            }
        }
    }
}
