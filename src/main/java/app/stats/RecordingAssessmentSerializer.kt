/*
 * Reads and writes RecordingAssessment with kotlinx.serialization as a three-element structure:
 * score, local and sentences. Writing hands the work to the class's own write method. Reading
 * decodes either sequentially or by element index, records in a bit mask which elements arrived,
 * and passes that mask to the class's constructor.
 */
package app.stats

import app.audio.PronunciationResultSerializer
import club.dorvevex.linva.audio.PronunciationResult
import club.dorvevex.linva.data.RecordingAssessment
import club.dorvevex.linva.data.model.AssessReply
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RecordingAssessmentSerializer : GeneratedSerializer<RecordingAssessment> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("club.dorvevex.linva.data.RecordingAssessment", this, 3).apply {
        // Only score is marked as not optional; local and sentences are optional.
        addElement("score", false); addElement("local", true); addElement("sentences", true)
    }
    override fun serialize(encoder: Encoder, value: RecordingAssessment) {
        val d = encoder.beginStructure(descriptor); RecordingAssessment.`write$Self$app_wechat`(value, d, descriptor); d.endStructure(descriptor)
    }
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RecordingAssessment {
        val d = decoder.beginStructure(descriptor)
        val c = RecordingAssessment.`$childSerializers`
        var s: AssessReply? = null; var l: PronunciationResult? = null; var t: List<PronunciationResult>? = null
        // Bit mask of the elements that were read
        var seen = 0
        // In sequential mode all three elements are read in order, so every bit is set: 1 or 2 or
        // 4 gives 7.
        if (d.decodeSequentially()) {
            s = d.decodeSerializableElement(descriptor, 0, AssessReply.serializer(), null)
            l = d.decodeNullableSerializableElement(descriptor, 1, PronunciationResultSerializer, null)
            // The list serializer comes from the class's child serializer table at index 2.
            t = d.decodeSerializableElement(descriptor, 2, c[2].value as KSerializer<List<PronunciationResult>>, null)
            seen = 7
        } else {
            var r = true
            // Loops until the decoder returns -1. A repeated index passes the value read so far in
            // as the previous value, and an unknown index throws.
            while (r) { when (val i = d.decodeElementIndex(descriptor)) { -1 -> { r = false }; 0 -> { s = d.decodeSerializableElement(descriptor, 0, AssessReply.serializer(), s); seen = seen or 1 }; 1 -> { l = d.decodeNullableSerializableElement(descriptor, 1, PronunciationResultSerializer, l); seen = seen or 2 }; 2 -> { t = d.decodeSerializableElement(descriptor, 2, c[2].value as KSerializer<List<PronunciationResult>>, t); seen = seen or 4 }; else -> throw UnknownFieldException(i) } }
        }
        d.endStructure(descriptor)
        // For example, reading only score and sentences gives seen = 1 or 4 = 5.
        return RecordingAssessment(seen, s, l, t, null)
    }
    /**
     * Same order as the descriptor's elements, with local made nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AssessReply.serializer(), PronunciationResultSerializer.nullable, RecordingAssessment.`$childSerializers`[2].value as KSerializer<*>)
}
