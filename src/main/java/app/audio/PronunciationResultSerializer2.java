/*
 * Hands out the kotlinx.serialization serializer generated for PronunciationResult through its
 * companion.
 */
package app.audio;

import club.dorvevex.linva.audio.PronunciationResult;

import kotlinx.serialization.KSerializer;

public final class PronunciationResultSerializer2 {
   public final KSerializer<PronunciationResult> serializer() {
      return PronunciationResult.Companion.serializer();
   }
}
