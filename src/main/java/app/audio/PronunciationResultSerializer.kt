/*
 * Reads and writes PronunciationResult with kotlinx.serialization as a four-element structure:
 * three required doubles (overall, intonation and rhythm) and an optional sentences list. Decoding
 * takes one of two paths. If the decoder supports sequential reading, all four elements are read
 * in order. Otherwise it loops over element indices in whatever order the input supplies them.
 * Each path records which elements it read in a bit mask and passes that mask with the values to
 * the PronunciationResult constructor. Encoding hands the element writing to the class's own
 * write$Self method between beginStructure and endStructure.
 */
package app.audio

import club.dorvevex.linva.audio.PronunciationResult
import club.dorvevex.linva.audio.SentenceScore
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.serializer

object PronunciationResultSerializer : GeneratedSerializer<PronunciationResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("club.dorvevex.linva.audio.PronunciationResult", this, 4).apply {
            addElement("overall", false)
            addElement("intonation", false)
            addElement("rhythm", false)
            // Optional, so input may omit sentences without a missing-field error from this
            // descriptor.
            addElement("sentences", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
        Double.serializer(),
        Double.serializer(),
        PronunciationResult.`$childSerializers`[3].value,
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PronunciationResult {
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        val childSerializers = PronunciationResult.`$childSerializers`
        var overall = 0.0
        var intonation = 0.0
        var rhythm = 0.0
        var sentences: List<SentenceScore>? = null
        // Bit mask of the elements read, checked by the generated constructor
        var seen = 0

        // Sequential decoding assumes every element is present in index order, so no index lookup
        // is made.
        if (dec.decodeSequentially()) {
            overall = dec.decodeDoubleElement(descriptor, 0)
            intonation = dec.decodeDoubleElement(descriptor, 1)
            rhythm = dec.decodeDoubleElement(descriptor, 2)
            sentences = dec.decodeSerializableElement(
                descriptor, 3,
                childSerializers[3].value as DeserializationStrategy<List<SentenceScore>?>, null)
            // 15 is 1|2|4|8, marking all four elements as read.
            seen = 15
        } else {
            var cont = true
            while (cont) {
                // Indices may arrive in any order; an element absent from the input leaves its
                // variable at the default set above.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    0 -> {
                        overall = dec.decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        intonation = dec.decodeDoubleElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        rhythm = dec.decodeDoubleElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        sentences = dec.decodeSerializableElement(
                            descriptor, 3,
                            childSerializers[3].value as DeserializationStrategy<List<SentenceScore>?>, sentences)
                        seen = seen or 8
                    }
                    CompositeDecoder.DECODE_DONE -> cont = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // The mask reports which elements were present. For example, input holding only overall
        // and rhythm gives 1|4 = 5.
        return PronunciationResult(seen, overall, intonation, rhythm, sentences, null)
    }

    override fun serialize(encoder: Encoder, value: PronunciationResult) {
        val descriptor = descriptor
        val enc = encoder.beginStructure(descriptor)
        PronunciationResult.`write$Self$app_wechat`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }
}
