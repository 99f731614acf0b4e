package app.stats

import api.network.Repository
import club.dorvevex.linva.data.model.StatPlayReply
import club.dorvevex.linva.data.model.StatPlayRequest

// kind 0 reports the play entry; any other kind runs the report through the repository,
// publishes a granted egg count and stores the entry locally when the report fails.
class PlayStatCoroutine(val entry: DailyCountEntry, val kind: Int) : suspend (Any?) -> Any? {
  override suspend fun invoke(rw: Any?): Any? = when (kind) {
    0 -> (rw as Repository).reportPlay(StatPlayRequest(entry.mid, entry.ms, entry.date, entry.count))
    else -> {
      // A reward is published only while the flow holds null, so an unconsumed earlier egg is
      // kept; any failure stores the entry locally.
      runCatching { RecordingFiles.speechRepository.call(PlayStatCoroutine(entry, 0)) as StatPlayReply }
        .onSuccess { r -> if (r.egg > 0) EggRewards.eggFlow.compareAndSet(null, r.egg) }
        .onFailure { PlayTimeStore.addPlayTime(entry.mid, entry.ms, entry.date, entry.count) }
      Unit
    }
  }
}
