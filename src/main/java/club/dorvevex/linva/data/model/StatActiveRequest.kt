/*
 * Serializable request carrying the local date as text; it has no default, so the field is
 * required.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StatActiveRequest(
    val local_date: String,
)
