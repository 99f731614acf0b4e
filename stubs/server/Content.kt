// Materials, speech, words and chat of the backend stand-in. Every answer is computed from the
// request: texts are split into sentences and echoed with a language marker, audio is a tone whose
// length follows the text, scores follow the recording's length. Callers hold StubServer.lock
// (audio() takes it itself).
package stub

import club.dorvevex.linva.data.model.AssessPhoneme
import club.dorvevex.linva.data.model.AssessReply
import club.dorvevex.linva.data.model.AssessWord
import club.dorvevex.linva.data.model.ChatRequest
import club.dorvevex.linva.data.model.ChatTranslateReply
import club.dorvevex.linva.data.model.ChatTranslateRequest
import club.dorvevex.linva.data.model.ChatTtsReply
import club.dorvevex.linva.data.model.ChatTtsRequest
import club.dorvevex.linva.data.model.CorrectReply
import club.dorvevex.linva.data.model.CorrectRequest
import club.dorvevex.linva.data.model.GenerateReply
import club.dorvevex.linva.data.model.GenerateRequest
import club.dorvevex.linva.data.model.ImportTextRequest
import club.dorvevex.linva.data.model.LanguageLevel
import club.dorvevex.linva.data.model.MaterialDetail
import club.dorvevex.linva.data.model.MaterialItem
import club.dorvevex.linva.data.model.MaterialPageReply
import club.dorvevex.linva.data.model.MaterialUpdateSentencesRequest
import club.dorvevex.linva.data.model.Phrase
import club.dorvevex.linva.data.model.PlacementQuestion
import club.dorvevex.linva.data.model.PlacementTestReply
import club.dorvevex.linva.data.model.PlacementTestRequest
import club.dorvevex.linva.data.model.SentenceItem
import club.dorvevex.linva.data.model.TranscribeReply
import club.dorvevex.linva.data.model.UpdateTitleRequest
import club.dorvevex.linva.data.model.VoicePreviewReply
import club.dorvevex.linva.data.model.VoicePreviewRequest
import club.dorvevex.linva.data.model.WordLookupReply
import club.dorvevex.linva.data.model.WordLookupRequest
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.random.Random

class Material(
    val id: Long, val owner: Long, var title: String, val sourceLang: String, val targetLang: String,
    val level: String, val voiceId: String, val createdAt: String,
    val sourceKind: String, val durationMs: Int?, val filename: String?,
    /** (original, translated) per sentence. */
    var texts: List<Pair<String, String>>,
)

class Content(private val server: StubServer) {
    private var nextId = 1L
    val materials = LinkedHashMap<Long, Material>()
    var freeLimit = 3

    // ---- generation ----

    fun generateText(account: Account, call: Call, imported: Boolean): Reply {
        val r = if (imported) server.body<ImportTextRequest>(call).let { GenerateRequest(it.text, it.source_lang, it.target_lang, it.input_lang, it.level, it.voice_id) }
        else server.body<GenerateRequest>(call)
        if (r.text.isBlank()) throw Fail(400, 20001, "Text is empty")
        val target = Catalog.language(r.target_lang).code
        Catalog.language(r.source_lang)
        useQuota(account)
        // Text already in the target language needs no translation; anything else gets the marker.
        val texts = split(r.text).map { it to if (r.input_lang == target) it else "[$target] $it" }
        return server.ok(reply(add(account, r.source_lang, target, r.level, r.voice_id, "text", null, null, texts)))
    }

    fun upload(account: Account, call: Call): Reply {
        val parts = Multipart.parse(call)
        val file = parts.file() ?: throw Fail(400, 20001, "No audio uploaded")
        if (file.isEmpty()) throw Fail(400, 20001, "Audio is empty")
        val source = Catalog.language(parts.text("source_lang")).code
        val target = Catalog.language(parts.text("target_lang")).code
        useQuota(account)
        val ms = parts.text("source_duration_ms").toLongOrNull() ?: Catalog.audioMs(file)
        val texts = split(transcript(ms)).map { it to "[$target] $it" }
        val voice = account.profile.voice_id.takeIf { account.profile.target_lang == target } ?: Catalog.voices(target).first().id
        val m = add(
            account, source, target, parts.text("level").ifEmpty { account.profile.level }, voice,
            parts.text("source_kind").ifEmpty { "audio" }, ms.toInt(), parts.text("source_filename").ifEmpty { null }, texts,
        )
        return server.ok(reply(m))
    }

    private fun useQuota(account: Account) {
        val premium = account.premiumUntil > System.currentTimeMillis()
        if (!premium && account.generated >= freeLimit) throw Fail(400, 20021, "Free generations used up")
        account.generated++
    }

    private fun add(
        account: Account, source: String, target: String, level: String, voice: String,
        kind: String, durationMs: Int?, filename: String?, texts: List<Pair<String, String>>,
    ): Material {
        val title = texts.first().first.let { if (it.length > 40) it.take(39) + "…" else it }
        val created = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        val m = Material(nextId++, account.id, title, source, target, level, voice, created, kind, durationMs, filename, texts)
        materials[m.id] = m
        return m
    }

    /** Sentences end at . ! ? 。 ！ ？ (kept); blank pieces are dropped. */
    fun split(text: String): List<String> =
        text.split(Regex("(?<=[.!?。！？])")).map { it.trim() }.filter { it.isNotEmpty() }

    /** The stand-in for speech recognition: one sentence per started 4 s of audio. */
    private fun transcript(ms: Long): String {
        // No speech is recognised; only the length counts. For example, 9000 ms gives (9000 +
        // 3999) / 4000 = 3 sentences, and zero or negative lengths still give one.
        val n = maxOf(1, ((ms + 3999) / 4000).toInt())
        return (1..n).joinToString(" ") { "Part $it of $n from $ms milliseconds of audio." }
    }

    // ---- materials ----

    fun page(account: Account, call: Call): Reply {
        val page = call.query["page"]?.toIntOrNull() ?: 1
        val size = call.query["page_size"]?.toIntOrNull() ?: 20
        if (page < 1 || size !in 1..100) throw Fail(400, 20001, "Bad page")
        val keyword = call.query["keyword"].orEmpty().trim()
        val mine = materials.values.filter { it.owner == account.id }.sortedByDescending { it.id }.filter { m ->
            keyword.isEmpty() || m.title.contains(keyword, true) || m.texts.any { it.first.contains(keyword, true) || it.second.contains(keyword, true) }
        }
        val items = mine.drop((page - 1) * size).take(size).map {
            MaterialItem(it.id, it.title, it.sourceLang, it.targetLang, it.level, url(it), it.createdAt, it.texts.size, it.sourceKind)
        }
        return server.ok(MaterialPageReply(mine.size.toLong(), page, size, items))
    }

    fun material(account: Account, method: String, id: Long, sub: String, call: Call): Reply {
        val m = materials[id]?.takeIf { it.owner == account.id } ?: throw Fail(404, 404, "Material not found")
        return when ("$method $sub") {
            "GET " -> server.ok(detail(m))
            "DELETE " -> { materials.remove(id); server.ok(true) }
            "PUT /title" -> {
                val title = server.body<UpdateTitleRequest>(call).title.trim()
                if (title.isEmpty()) throw Fail(400, 20001, "Title is empty")
                m.title = title
                server.ok(true)
            }
            "PUT /sentences" -> {
                val edits = server.body<MaterialUpdateSentencesRequest>(call).sentences
                if (edits.any { it.position !in m.texts.indices }) throw Fail(400, 20001, "No sentence at that position")
                val texts = m.texts.toMutableList()
                for (e in edits) texts[e.position] = e.original to e.translated
                m.texts = texts
                server.ok(detail(m))
            }
            else -> throw Fail(404, 404, "No such endpoint: $method ${call.path}")
        }
    }

    private fun url(m: Material) = "${server.baseUrl}audio/${m.id}.wav"

    /** Sentence timings: each sentence takes its speaking time, or a share of an upload's length. */
    private fun sentences(m: Material): List<SentenceItem> {
        val lengths = m.texts.map { Catalog.speechMs(it.second) }
        // Without an upload length, each sentence lasts its own speaking time: "[en] Alpha one."
        // has 15 characters, so it runs 0–1050 ms. An upload's durationMs scales every length, so
        // the last end_ms lands within rounding of it.
        val scale = m.durationMs?.let { it.toDouble() / lengths.sum() } ?: 1.0
        var at = 0
        return m.texts.mapIndexed { i, (original, translated) ->
            val end = at + (lengths[i] * scale).toInt()
            SentenceItem(original, translated, start_ms = at, end_ms = end, phrases = phrases(translated)).also { at = end }
        }
    }

    /** The first two neighbouring words of three letters or more make a collocation. */
    private fun phrases(text: String): List<Phrase> {
        val words = Regex("\\p{L}{3,}").findAll(text).toList()
        val pair = words.zipWithNext().firstOrNull { (a, b) -> text.substring(a.range.last + 1, b.range.first).isBlank() }
            ?: return emptyList()
        return listOf(Phrase(text.substring(pair.first.range.first, pair.second.range.last + 1), pair.first.range.first, pair.second.range.last + 1))
    }

    private fun detail(m: Material): MaterialDetail {
        val s = sentences(m)
        return MaterialDetail(
            m.id, m.title, m.texts.joinToString(" ") { it.first }, m.texts.joinToString(" ") { it.second }, url(m),
            m.sourceLang, m.targetLang, m.level, m.voiceId, m.createdAt, m.sourceKind, m.durationMs, m.filename, s,
        )
    }

    private fun reply(m: Material): GenerateReply = detail(m).let {
        GenerateReply(it.id, it.title, it.original_text, it.translated_text, it.audio_url, it.level, it.voice_id,
            it.source_lang, it.target_lang, it.source_kind, it.source_duration_ms, it.source_filename, it.sentences)
    }

    /** GET audio/<id>.wav: one tone per sentence, as long as the sentence's timing. */
    fun audio(name: String): Reply {
        val tones = synchronized(server.lock) {
            val m = Regex("(\\d+)\\.wav").matchEntire(name)?.let { materials[it.groupValues[1].toLong()] }
                ?: throw Fail(404, 404, "Audio not found")
            // The WAV carries no speech. Each sentence is a tone at the voice's pitch, raised by
            // 0, 12, 24 or 36 % as the index modulo 4 steps, and lasting as long as that
            // sentence's timing.
            sentences(m).mapIndexed { i, s -> (s.end_ms - s.start_ms) to Catalog.pitch(m.voiceId) * (1 + (i % 4) * 0.12) }
        }
        return Reply(Catalog.wav(tones), "audio/wav")
    }

    // ---- speech and words ----

    fun transcribe(account: Account, call: Call): Reply {
        val file = Multipart.parse(call).file()?.takeIf { it.isNotEmpty() } ?: throw Fail(400, 20001, "No audio uploaded")
        return server.ok(TranscribeReply(transcript(Catalog.audioMs(file))))
    }

    /** Accuracy follows how close the recording's length is to the text's speaking time. */
    fun assess(account: Account, call: Call): Reply {
        val parts = Multipart.parse(call)
        val file = parts.file()?.takeIf { it.isNotEmpty() } ?: throw Fail(400, 20001, "No recording uploaded")
        val text = parts.text("text")
        if (text.isBlank()) throw Fail(400, 20001, "Text is empty")
        val recorded = Catalog.audioMs(file).toDouble()
        val expected = Catalog.speechMs(text).toDouble()
        // Nothing in the recording but its length is scored. For example, 2000 ms recorded against
        // a 1400 ms text gives 40 + 60 × 1400 / 2000 = 82.0, and the word and phoneme scores are
        // spread from that by a fixed formula.
        val accuracy = round1(40 + 60 * minOf(recorded, expected) / maxOf(recorded, expected, 1.0))
        val words = text.split(Regex("\\s+")).filter { it.isNotEmpty() }.mapIndexed { i, token ->
            val word = token.trim { !it.isLetterOrDigit() }.ifEmpty { token }
            val score = (accuracy + (i * 37 + word.length * 11) % 21 - 10).coerceIn(0.0, 100.0)
            AssessWord(word, round1(score), word.filter { it.isLetter() }.lowercase().mapIndexed { j, c ->
                AssessPhoneme(c.toString(), round1((score - (j % 3) * 4).coerceIn(0.0, 100.0)))
            })
        }
        return server.ok(AssessReply(accuracy, words))
    }

    private fun round1(v: Double) = Math.round(v * 10) / 10.0

    /** A word with no letter (or a CJK index outside the sentence) is not found: empty word. */
    fun wordLookup(account: Account, call: Call): Reply {
        val r = server.body<WordLookupRequest>(call)
        val word = (r.word ?: r.char_index?.let { r.sentence.getOrNull(it)?.toString() }).orEmpty().trim()
        if (word.none { it.isLetter() }) return server.ok(WordLookupReply())
        val base = word.lowercase()
        // The part of speech is guessed from the word's ending alone, and the definition is only
        // the lowercase word behind the native-language marker.
        val pos = when {
            base.endsWith("ly") -> "adv."
            base.endsWith("ing") || base.endsWith("ed") -> "v."
            base.endsWith("ful") || base.endsWith("ous") -> "adj."
            else -> "n."
        }
        val native = r.native_lang
        val example = "This example uses \"$base\"."
        return server.ok(
            WordLookupReply(
                word = base, surface = word, reading = base.filter { it.isLetter() }, pos = pos,
                definition = "[$native] $base",
                context_meaning = if (r.sentence.isBlank()) "" else "[$native] $base — ${r.sentence.trim()}",
                example = example, example_translation = "[$native] $example",
                audio_base64 = Catalog.wavBase64(base, Catalog.voices(Catalog.language(r.target_lang).code).first().id),
            ),
        )
    }

    fun previewVoice(account: Account, call: Call): Reply {
        val r = server.body<VoicePreviewRequest>(call)
        val voice = Catalog.voice(r.voice_id)
        return server.ok(VoicePreviewReply(Catalog.wavBase64(r.text, voice.id), voice.id))
    }

    /**
     * Two questions for each level of the target language, easiest first: pick the given letters
     * written backwards. An unsupported language gets no questions.
     */
    fun placement(account: Account, call: Call): Reply {
        val lang = server.body<PlacementTestRequest>(call).target_lang
        if (Catalog.languages.none { it.code == lang }) return server.ok(PlacementTestReply(lang))
        val questions = LanguageLevel.fallback(lang).flatMapIndexed { i, level ->
            (1..2).map { j ->
                val random = Random(lang.hashCode() * 31 + i * 7 + j)
                val letters = ('a'..'z').shuffled(random).take(3 + i).joinToString("")
                val right = letters.reversed()
                val options = listOf(right, letters, letters.drop(1) + letters.first(), letters.drop(2) + letters.take(2)).shuffled(random)
                PlacementQuestion("$lang-${level.id}-$j", level.id, "${level.label}: which option is \"$letters\" written backwards?", options, options.indexOf(right))
            }
        }
        return server.ok(PlacementTestReply(lang, questions))
    }

    // ---- chat ----

    /** The streamed reply, as word-sized deltas, built from the last user message. */
    fun chatDeltas(account: Account, call: Call): List<String> {
        val r = server.body<ChatRequest>(call)
        // The reply is built from the request alone. The last user message is echoed, cut to 59
        // characters plus an ellipsis when longer than 60, and split into deltas of one word with
        // its trailing space.
        val said = r.messages.lastOrNull { it.role == "user" }?.content?.trim()?.replace(Regex("\\s+"), " ")
        if (said.isNullOrEmpty()) throw Fail(400, 20001, "No user message")
        val short = if (said.length > 60) said.take(59) + "…" else said
        val words = said.split(' ').size
        val about = r.topic?.takeIf { it.isNotBlank() } ?: "that"
        val reply = "[${r.target_lang}] You said \"$short\" ($words words). Tell me more about $about?"
        return Regex("\\S+\\s*").findAll(reply).map { it.value }.toList()
    }

    fun translate(account: Account, call: Call): Reply {
        val r = server.body<ChatTranslateRequest>(call)
        if (r.text.isBlank()) throw Fail(400, 20001, "Text is empty")
        return server.ok(ChatTranslateReply("[${r.native_lang}] ${r.text.trim()}"))
    }

    /** Capitalises, joins spaces, writes "i" as "I" and ends with a full stop; "" when nothing changes. */
    fun correct(account: Account, call: Call): Reply {
        val text = server.body<CorrectRequest>(call).text.trim()
        if (text.isEmpty()) throw Fail(400, 20001, "Text is empty")
        var fixed = text.replace(Regex("\\s+"), " ").replace(Regex("\\bi\\b"), "I").replaceFirstChar { it.uppercase() }
        if (fixed.last() !in ".!?。！？") fixed += "."
        return server.ok(CorrectReply(if (fixed == text) "" else fixed))
    }

    fun tts(account: Account, call: Call): Reply {
        val r = server.body<ChatTtsRequest>(call)
        if (r.text.isBlank()) throw Fail(400, 20001, "Text is empty")
        return server.ok(ChatTtsReply(Catalog.wavBase64(r.text, r.voice_id)))
    }
}

/** The parts of a multipart/form-data body: text fields by name, and the uploaded file. */
class Multipart(private val parts: List<Triple<String?, String?, ByteArray>>) {
    fun text(name: String): String = parts.firstOrNull { it.first == name && it.second == null }?.third?.toString(Charsets.UTF_8)?.trim().orEmpty()

    /** The part with a file name, else the one named "file", else one without a name. */
    fun file(): ByteArray? = (parts.firstOrNull { it.second != null } ?: parts.firstOrNull { it.first == "file" } ?: parts.firstOrNull { it.first == null })?.third

    companion object {
        fun parse(call: Call): Multipart {
            val boundary = call.headers["content-type"].orEmpty().substringAfter("boundary=", "").trim('"')
            if (boundary.isEmpty()) throw Fail(400, 20001, "Expected multipart/form-data")
            val raw = String(call.body, Charsets.ISO_8859_1)
            val parts = raw.split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { piece ->
                val head = piece.substringBefore("\r\n\r\n")
                val body = piece.substringAfter("\r\n\r\n", "").removeSuffix("\r\n")
                val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
                val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                Triple(name, filename, body.toByteArray(Charsets.ISO_8859_1))
            }
            return Multipart(parts)
        }
    }
}
