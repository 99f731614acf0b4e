/*
 * Holds the chat conversation as one ChatUiState flow and drives the exchange with the server.
 * send appends a user message and an empty assistant placeholder, asks the repository for a
 * correction and builds the wire history for requestReply. requestReply launches streamReply,
 * which appends streamed chunks into the placeholder. A generation counter shared by requestReply,
 * startConversation and streamReply makes superseded requests drop their chunks and results.
 * Notices and paywall requests leave through shared flows, while translations and library saves
 * run as separate viewModelScope coroutines.
 */
package app.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ChatApi
import api.ReplyText
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.ChatMessage
import club.dorvevex.linva.data.model.ChatRequest
import club.dorvevex.linva.data.model.ChatRole
import club.dorvevex.linva.data.model.ChatWireMessage
import app.stats.RecordingFiles as ServiceLocator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import repository.ChatRepository
import android.content.Context
import api.network.RepositoryException
import club.dorvevex.linva.data.model.ImportTextRequest
import settings.AppSettings

class ChatViewModel : ViewModel() {

    /**
     * The running reply stream, cancelled when a new reply or conversation starts.
     */
    private var replyJob: Job? = null

    /**
     * Only the latest selection translation runs; the earlier one is cancelled when another
     * selection arrives.
     */
    private var selectionJob: Job? = null

    // Bumped whenever a reply is started or dropped; results of older requests are ignored.
    var generation: Int = 0
        private set

    private val repository: ChatRepository = ServiceLocator.repository

    private val settings: AppSettings = ServiceLocator.settings

    private val _uiState = MutableStateFlow(ChatUiState())

    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    /**
     * tryEmit never suspends here; with no replay, a notice emitted while nothing collects is not
     * kept for later collectors.
     */
    private val _notices = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val notices: SharedFlow<String> = _notices.asSharedFlow()

    private val _events = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val events: SharedFlow<String> = _events.asSharedFlow()

    /**
     * Ids grow by one per message; send takes two at once, for the user message and its reply
     * placeholder.
     */
    private var nextId: Long = 1L

    companion object {
        /**
         * Resolves resources through ServiceLocator.appContext, so callers need no Context.
         */
        fun string(resId: Int): String {
            return ServiceLocator.appContext.getString(resId)
        }
    }

    /**
     * The counter is bumped twice. For example, 4 becomes 5, then current becomes 6. Any older
     * stream still collecting compares against a stale value and stops writing.
     */
    fun requestReply(messages: List<ChatWireMessage>, messageId: Long) {
        generation++
        replyJob?.cancel()
        replyJob = null
        val current = ++generation
        _uiState.update { it.copy(isLoading = true) }
        replyJob = viewModelScope.launch {
            streamReply(current, messages, messageId, true)
        }
    }

    /**
     * A reply is translated only once. It is skipped when the message is missing, is not an
     * assistant reply, already has nativeText, or is blank after clean and plain.
     */
    fun translate(messageId: Long) {
        val message = _uiState.value.messages.firstOrNull { it.id == messageId }
        if (message != null && message.role == ChatRole.ASSISTANT) {
            val nativeText = message.nativeText
            if (nativeText.isNullOrEmpty()) {
                val text = ReplyText.plain(ReplyText.clean(message.content))
                if (!text.isBlank()) {
                    viewModelScope.launch {
                        val translated = repository.translate(text, targetLang(), sourceLang())
                        updateMessage(messageId) { it.copy(nativeText = translated) }
                    }
                }
            }
        }
    }

    /**
     * An empty profile level becomes null, so the request carries no level.
     */
    fun level(): String? {
        val level = settings.profile.value.level
        return if (level.isEmpty()) null else level
    }

    /**
     * An empty profile value falls back to "zh"; targetLang below falls back to "en" in the same
     * way.
     */
    fun sourceLang(): String {
        val sourceLang = settings.profile.value.source_lang
        return if (sourceLang.isEmpty()) "zh" else sourceLang
    }

    fun targetLang(): String {
        val targetLang = settings.profile.value.target_lang
        return if (targetLang.isEmpty()) "en" else targetLang
    }

    fun onInput(t: String) {
        _uiState.update { it.copy(input = t) }
    }

    suspend fun streamReply(
        requestGeneration: Int,
        messages: List<ChatWireMessage>,
        messageId: Long,
        retryIfEmpty: Boolean,
    ) {
        // This marks a failed call, so an empty reply after an error is not retried.
        var failed = false
        try {
            val request = ChatRequest(messages, targetLang(), sourceLang(), level(), _uiState.value.topic)
            ChatApi.replyFlow(request)
                .flowOn(Dispatchers.IO)
                .collect { chunk ->
                    if (requestGeneration == generation) {
                        updateMessage(messageId) { it.copy(content = it.content + chunk) }
                    }
                }
        } catch (e: CancellationException) {
            // A cancelled stream returns at once, without clearing isLoading or touching the
            // message.
            return
        } catch (e: Exception) {
            failed = true
            reportFailure(e)
        }
        // A superseded request leaves the message and isLoading to the newer one.
        if (requestGeneration != generation) {
            return
        }
        val content = _uiState.value.messages.firstOrNull { it.id == messageId }?.content ?: ""
        val cleaned = ReplyText.clean(content).trim()
        val empty = cleaned.isEmpty()
        // Only an empty reply from a call that did not fail is retried, and only once. For
        // example, an answer that clean strips to "" calls again with retryIfEmpty false; if that
        // is empty too, the message goes through ChatErrorHandler.
        if (!empty || failed || !retryIfEmpty) {
            if (empty) {
                // ChatErrorHandler receives this view model and the failed flag in a
                // Ref.BooleanRef, and its result is cast to ChatMessage.
                updateMessage(messageId) { message ->
                    ChatErrorHandler(this, Ref.BooleanRef().apply { element = failed })(message) as ChatMessage
                }
            } else if (content != cleaned) {
                // The text is written back only when cleaning changed it.
                updateMessage(messageId) { it.copy(content = cleaned) }
            }
            _uiState.update { it.copy(isLoading = false) }
            return
        }
        // An empty reply is requested once more before giving up.
        streamReply(requestGeneration, messages, messageId, false)
    }

    fun translateSelection(text: String, messageId: Long) {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) {
            return
        }
        // The message id is set at once, while the translation arrives later; cancelling the
        // previous job stops a slower, older result from overwriting a newer one.
        _uiState.update { it.copy(selectionMessageId = messageId) }
        selectionJob?.cancel()
        selectionJob = viewModelScope.launch {
            val translated = repository.translate(trimmed, targetLang(), sourceLang())
            _uiState.update { it.copy(selectionTranslation = translated) }
        }
    }

    fun send() {
        val text = _uiState.value.input.trim()
        // Sending is refused while a reply loads, so send never starts a second stream.
        if (text.isEmpty() || _uiState.value.isLoading) {
            return
        }
        // The last non-blank assistant reply, cleaned and plain, gives the correction its context.
        val lastReply = _uiState.value.messages.lastOrNull { it.role == ChatRole.ASSISTANT && !it.content.isBlank() }
        val previousReply = if (lastReply != null) ReplyText.plain(ReplyText.clean(lastReply.content)) else null
        val userId = nextId
        // For example, nextId 5 gives user 5, reply 6 and nextId 7.
        val replyId = userId + 1
        nextId = userId + 2
        _uiState.update {
            it.copy(
                messages = it.messages + ChatMessage(userId, ChatRole.USER, text) + ChatMessage(replyId, ChatRole.ASSISTANT, ""),
                input = "",
            )
        }
        // The correction runs alongside the reply and lands on the user message by id whenever it
        // returns.
        viewModelScope.launch {
            val correction = repository.correct(text, previousReply, targetLang())
            updateMessage(userId) { it.copy(correction = correction) }
        }
        // Reading after the update includes the new user message and the empty placeholder; the
        // blank placeholder is skipped below.
        val messages = _uiState.value.messages
        // The newest user turn is always sent as typed, even if its correction has already
        // arrived.
        val lastUserIndex = messages.indexOfLast { it.role == ChatRole.USER }
        val wire = ArrayList<ChatWireMessage>()
        messages.forEachIndexed { index, message ->
            when (message.role) {
                ChatRole.USER -> {
                    // Earlier user turns are sent in their corrected form.
                    val correction = message.correction
                    val sent = if (index != lastUserIndex && !correction.isNullOrEmpty()) {
                        ReplyText.plain(correction).ifEmpty { message.content }
                    } else {
                        message.content
                    }
                    if (!sent.isBlank()) {
                        wire.add(ChatWireMessage("user", sent))
                    }
                }
                ChatRole.ASSISTANT -> {
                    val sent = ReplyText.plain(ReplyText.clean(message.content))
                    if (!sent.isBlank()) {
                        wire.add(ChatWireMessage("assistant", sent))
                    }
                }
            }
        }
        requestReply(wire, replyId)
    }

    /**
     * The old job is cancelled and the generation bumped before the whole state is replaced, so
     * late chunks from the old stream are ignored.
     */
    fun startConversation(topic: String?, topicIndex: Int?) {
        generation++
        replyJob?.cancel()
        replyJob = null
        val id = nextId
        nextId = id + 1
        _uiState.value = ChatUiState(
            messages = listOf(ChatMessage(id, ChatRole.ASSISTANT, "")),
            topic = topic,
            topicIndex = topicIndex,
        )
        // The prompt goes out as a user turn but is never added to the messages; only the empty
        // assistant placeholder is.
        val subject = if (topic != null) "the topic: $topic" else "a friendly everyday subject"
        requestReply(
            listOf(
                ChatWireMessage(
                    "user",
                    "Let's begin. Warmly greet me and ask one engaging opening question about $subject. Keep it natural and at my level. Reply ONLY in the target language \u2014 no translation, no brackets, no extra text."
                )
            ),
            id
        )
    }

    /**
     * Every message with a matching id is transformed; when none matches, the list is left
     * unchanged.
     */
    fun updateMessage(messageId: Long, transform: (ChatMessage) -> ChatMessage) {
        _uiState.update { state ->
            state.copy(messages = state.messages.map { if (it.id == messageId) transform(it) else it })
        }
    }
    private val _paywallRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Each item asks the screen to open the paywall: the server reported the free quota used up. */
    val paywallRequests: SharedFlow<Unit> = _paywallRequests.asSharedFlow()

    /** Shows a failed call's message, and asks for the paywall when the quota is used up. */
    private fun reportFailure(e: Exception) {
        // A quota error emits both a paywall request and the notice below.
        if (e is RepositoryException && e.code == QUOTA_USED_UP) _paywallRequests.tryEmit(Unit)
        // Falls back to the string resource when the error is not a RepositoryException or carries
        // no errorMessage.
        _notices.tryEmit((e as? RepositoryException)?.errorMessage ?: string(R.string.chat_reply_failed))
    }

    /** Sends text, e.g. a recognised phrase, as if typed. */
    fun send(text: String) {
        // The input is set before send's checks, so text refused while loading stays in the field.
        onInput(text)
        send()
    }

    fun loadNativeText(messageId: Long) = translate(messageId)

    /** The chat reads the preferences the settings keep. */
    fun refresh(context: Context) {
        // The launch does not wait for loading to finish; sourceLang, targetLang and level read
        // settings.profile at each call.
        viewModelScope.launch { settings.loadPreferences() }
    }

    /** Saves a sentence of a reply or correction to the library as a new text material. */
    fun saveSentence(message: ChatMessage, sentence: String) {
        val text = sentence.trim()
        // importingId allows one save at a time, so a second save during a running one is ignored.
        if (text.isEmpty() || _uiState.value.importingId != null) return
        _uiState.update { it.copy(importingId = message.id) }
        viewModelScope.launch {
            try {
                val profile = settings.profile.value
                repository.call {
                    // The arguments are text, source language, target language twice, a level
                    // defaulting to "B1", and voice_id.
                    it.importText(ImportTextRequest(text, sourceLang(), targetLang(), targetLang(), profile.level.ifEmpty { "B1" }, profile.voice_id))
                }
                _uiState.update { it.copy(importedIds = it.importedIds + message.id) }
                _notices.tryEmit(string(R.string.chat_saved_to_library))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends; the finally block still clears
                // importingId.
                throw e
            } catch (e: Exception) {
                reportFailure(e)
            } finally {
                _uiState.update { it.copy(importingId = null) }
            }
        }
    }
}
