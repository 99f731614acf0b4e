/*
 * Writes one incoming value into one of two Compose states and resets the other, with kind
 * choosing the target and the reset value. Kinds 0 to 4 store a String, trimmed only for kind 0,
 * and null the second state. Kind 5 stores a MaterialDetail and sets the second state to false,
 * and any other kind does the reverse.
 */
package app.auth

import androidx.compose.runtime.MutableState
import club.dorvevex.linva.data.RecordingAssessment
import club.dorvevex.linva.data.model.MaterialDetail

// One callback type shared by several screens; kind selects which states are updated and how.
class AuthFieldCallback(
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * Each cast throws if value is not the type its kind expects.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                primaryState.value = (value as String).trim()
                secondaryState.value = null
            }
            1,
            2,
            3,
            4 -> {
                primaryState.value = value as String
                secondaryState.value = null
            }
            5 -> {
                primaryState.value = value as MaterialDetail
                secondaryState.value = false
            }
            else -> {
                primaryState.value = false
                secondaryState.value = value as RecordingAssessment
            }
        }
    }
}
