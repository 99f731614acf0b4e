package app.stats

import api.network.Repository
import club.dorvevex.linva.data.model.StatEggAckRequest

// kind 0 sends the egg acknowledgement; any other kind runs it through the repository and ignores failures.
class EggAckCoroutine(val egg: Int, val kind: Int) : suspend (Any?) -> Any? {
  override suspend fun invoke(x: Any?): Any? = when (kind) {
    0 -> (x as Repository).ackEgg(StatEggAckRequest(egg))
    else -> {
      // Any failure, including a non-Boolean result, is swallowed and the result is discarded.
      runCatching { RecordingFiles.speechRepository.call(EggAckCoroutine(egg, 0)) as Boolean }
      Unit
    }
  }
}
