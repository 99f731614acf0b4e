// Fixed catalogues of the backend stand-in (languages, levels, voices, plans) and its tone-WAV
// maker.
package stub

import club.dorvevex.linva.data.model.Language
import club.dorvevex.linva.data.model.LanguageLevel
import club.dorvevex.linva.data.model.LevelsResponse
import club.dorvevex.linva.data.model.VoiceItem
import club.dorvevex.linva.data.model.WechatPlan
import club.dorvevex.linva.data.model.WechatPlansReply
import java.io.ByteArrayOutputStream
import java.util.Base64
import kotlin.math.PI
import kotlin.math.sin

object Catalog {
    val languages = listOf(
        Language("zh", "中文", "zh-CN"),
        Language("en", "English", "en-US"),
        Language("ja", "日本語", "ja-JP"),
        Language("ko", "한국어", "ko-KR"),
        Language("fr", "Français", "fr-FR"),
        Language("de", "Deutsch", "de-DE"),
        Language("es", "Español", "es-ES"),
        Language("it", "Italiano", "it-IT"),
    )

    /** Plans with their price in fen and the days of membership they buy. */
    val plans = listOf(WechatPlan("vip_month", 2800) to 31, WechatPlan("vip_quarter", 7800) to 92, WechatPlan("vip_year", 25800) to 366)
    val plansReply = WechatPlansReply(plans.map { it.first })

    fun language(code: String): Language =
        languages.firstOrNull { it.code == code } ?: throw Fail(400, 20001, "Unknown language: $code")

    fun levels(code: String) = LevelsResponse(language(code).code, LanguageLevel.fallback(code))

    fun voices(code: String): List<VoiceItem> = language(code).let { l ->
        listOf("female", "male").map { g -> VoiceItem("${l.code}_$g", "${l.name} ${g.replaceFirstChar { it.uppercase() }}", g, l.locale, l.code) }
    }

    fun voice(id: String): VoiceItem =
        languages.flatMap { voices(it.code) }.firstOrNull { it.id == id } ?: throw Fail(400, 20001, "Unknown voice: $id")

    /** Speaking time of a text: 70 ms a character, at least 0.6 s. */
    fun speechMs(text: String): Int = maxOf(600, text.length * 70)

    /** Tone pitch of a voice: higher for female voices. */
    fun pitch(voiceId: String): Double = if (voiceId.endsWith("_male")) 140.0 else 260.0

    fun wavBase64(text: String, voiceId: String): String =
        Base64.getEncoder().encodeToString(wav(listOf(speechMs(text) to pitch(voiceId))))

    /** 8 kHz mono 16-bit WAV of tones, each (ms, Hz); each tone ends in 120 ms of silence. */
    fun wav(tones: List<Pair<Int, Double>>): ByteArray {
        val rate = 8000
        val pcm = ByteArrayOutputStream()
        for ((ms, hz) in tones) {
            val n = ms * rate / 1000
            val quiet = minOf(n, 120 * rate / 1000)
            for (i in 0 until n) {
                val v = if (i >= n - quiet) 0 else (sin(2 * PI * hz * i / rate) * 9000).toInt()
                pcm.write(v and 0xff)
                pcm.write((v shr 8) and 0xff)
            }
        }
        val data = pcm.toByteArray()
        val out = ByteArrayOutputStream()
        fun int(v: Int, bytes: Int) = repeat(bytes) { out.write((v shr (8 * it)) and 0xff) }
        out.write("RIFF".toByteArray()); int(36 + data.size, 4); out.write("WAVEfmt ".toByteArray())
        int(16, 4); int(1, 2); int(1, 2); int(rate, 4); int(rate * 2, 4); int(2, 2); int(16, 2)
        out.write("data".toByteArray()); int(data.size, 4); out.write(data)
        return out.toByteArray()
    }

    /** Length of an upload in ms: exact for WAV, else as 128 kbit/s audio. */
    fun audioMs(bytes: ByteArray): Long {
        if (bytes.size > 44 && String(bytes, 0, 4, Charsets.ISO_8859_1) == "RIFF") {
            val byteRate = (0..3).sumOf { (bytes[28 + it].toInt() and 0xff) shl (8 * it) }
            if (byteRate > 0) return (bytes.size - 44) * 1000L / byteRate
        }
        return bytes.size * 1000L / 16_000
    }
}
