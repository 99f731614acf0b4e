/*
 * Reads and writes SentenceScore with kotlinx.serialization as a two-element structure of required
 * intonation and rhythm doubles. Decoding reads both elements in order when the decoder allows
 * sequential reading. Otherwise it loops over element indices until DECODE_DONE. Each path builds
 * a bit mask of what it read and passes it with both values to the SentenceScore constructor.
 * Encoding delegates to the class's write$Self method between beginStructure and endStructure.
 */
package app.audio

import club.dorvevex.linva.audio.SentenceScore
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.serializer

object SentenceScoreSerializer2 : GeneratedSerializer<SentenceScore> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("club.dorvevex.linva.audio.SentenceScore", this, 2).apply {
            addElement("intonation", false)
            addElement("rhythm", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
        Double.serializer(),
    )

    override fun deserialize(decoder: Decoder): SentenceScore {
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)
        var intonation = 0.0
        var rhythm = 0.0
        // Bit mask of the elements read, checked by the generated constructor
        var seen = 0
        if (dec.decodeSequentially()) {
            intonation = dec.decodeDoubleElement(descriptor, 0)
            rhythm = dec.decodeDoubleElement(descriptor, 1)
            // 3 is 1|2, marking both elements as read.
            seen = 3
        } else {
            var cont = true
            while (cont) {
                // Elements may come in any order; a missing one stays 0.0 and its bit stays clear.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    0 -> {
                        intonation = dec.decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        rhythm = dec.decodeDoubleElement(descriptor, 1)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> cont = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // For example, input with only rhythm yields seen = 2 and intonation 0.0.
        return SentenceScore(seen, intonation, rhythm, null)
    }

    override fun serialize(encoder: Encoder, value: SentenceScore) {
        val descriptor = descriptor
        val enc = encoder.beginStructure(descriptor)
        SentenceScore.`write$Self$app_wechat`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }
}
