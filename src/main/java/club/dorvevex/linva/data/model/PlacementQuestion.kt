/*
 * Serializable multiple-choice question holding id, level, prompt, options and answer_index.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PlacementQuestion(val id: String, val level: String, val prompt: String, val options: List<String>, val answer_index: Int)
