/*
 * Hands out the kotlinx.serialization serializer generated for SentenceScore through its
 * companion.
 */
package app.audio;

import club.dorvevex.linva.audio.SentenceScore;

import kotlinx.serialization.KSerializer;

public final class SentenceScoreSerializer {
   public final KSerializer<SentenceScore> serializer() {
      return SentenceScore.Companion.serializer();
   }
}
