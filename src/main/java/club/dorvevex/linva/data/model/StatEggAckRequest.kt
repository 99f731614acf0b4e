/*
 * Serializable request body with one required integer field, hours, which has no default value.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable data class StatEggAckRequest(val hours: Int)
