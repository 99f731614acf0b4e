package app.di

import api.network.ApiConfig
import app.core.ServiceLocator
import app.remote.AuthState
import club.dorvevex.linva.audio.PronunciationResult
import club.dorvevex.linva.data.RecordingAssessment
import club.dorvevex.linva.data.model.AssessReply
import club.dorvevex.linva.data.model.AssessWord
import club.dorvevex.linva.data.model.ChatRequest
import club.dorvevex.linva.data.model.GenerateReply
import club.dorvevex.linva.data.model.LevelsResponse
import club.dorvevex.linva.data.model.MaterialDetail
import club.dorvevex.linva.data.model.MaterialPageReply
import club.dorvevex.linva.data.model.MaterialUpdateSentencesRequest
import club.dorvevex.linva.data.model.Phrase
import club.dorvevex.linva.data.model.PlacementQuestion
import club.dorvevex.linva.data.model.PlacementTestReply
import club.dorvevex.linva.data.model.SentenceItem
import club.dorvevex.linva.data.model.StatsOverviewReply
import java.util.UUID
import kotlin.random.Random

/**
 * Produces a value chosen by index on each call. Any index outside 0..28 falls through to the
 * heatmap serializer.
 */
class DependencyProvider(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // Reads the value only for its effect and discards it. The caller gets null, as with 3, 4
        // and 6.
        0 -> {
            AppLocals.local
            null
        }
        // Each call produces a fresh random id.
        1 -> UUID.randomUUID().toString()
        2 -> Unit
        3 -> {
            d.m_2.a
            null
        }
        4 -> {
            d.n_2.a
            null
        }
        5 -> w1.q1_2(w1.m0_2.c(1308617531))
        6 -> {
            e0.v_2.a
            null
        }
        7 -> m3.o_2(0L)
        8 -> m3.o_2(0L)
        9 -> PronunciationResult.sentenceScoreListSerializer()
        // The range is 65536..Int.MAX_VALUE inclusive, because 2147418112 + 65535 equals
        // Int.MAX_VALUE. It never overflows and never goes below 65536.
        10 -> Random.nextInt(2147418112) + 65536
        // Mode 0 is Context.MODE_PRIVATE. The same applies to 12 and 15.
        11 -> ServiceLocator.appContext.getSharedPreferences("stats_pending", 0)
        12 -> ServiceLocator.appContext.getSharedPreferences("play_progress", 0)
        13 -> RecordingAssessment.sentenceItemListSerializer()
        14 -> {
            // Clears the stored token and marks the session unauthenticated.
            val auth = ServiceLocator.auth
            // When the session is already unauthenticated, the call changes nothing.
            if (auth.state.value != AuthState.UNAUTHENTICATED) {
                ApiConfig.authToken = null
                auth.state.value = AuthState.UNAUTHENTICATED
            }
            Unit
        }
        15 -> ServiceLocator.appContext.getSharedPreferences("stats", 0)
        16 -> AssessReply.wordListSerializer()
        17 -> AssessWord.phonemeListSerializer()
        18 -> ChatRequest.messageListSerializer()
        19 -> GenerateReply.sentenceListSerializer()
        20 -> LevelsResponse.levelsSerializer()
        21 -> MaterialDetail.sentenceListSerializer()
        22 -> MaterialPageReply.itemListSerializer()
        23 -> MaterialUpdateSentencesRequest.sentencesSerializer()
        24 -> Phrase.segmentsSerializer()
        25 -> PlacementQuestion.optionsSerializer()
        26 -> PlacementTestReply.questionsSerializer()
        27 -> SentenceItem.prosodySerializer()
        28 -> SentenceItem.phrasesSerializer()
        else -> StatsOverviewReply.heatmapDaysSerializer()
    }
}
