/*
 * Streams a chat reply as text pieces. It sends the request through the chat service, which allows
 * 120 seconds per read, and turns a 401, any other failed status or a missing body into a
 * RepositoryException. It then reads the body line by line as server-sent events and emits each
 * non-empty delta to the collector. Reading stops at end of stream or at a "[DONE]" payload, and
 * an I/O error while reading becomes a network error.
 */
package api.network

import app.stats.RecordingFiles
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.ChatRequest
import club.dorvevex.linva.data.model.ChatSSEFrame
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.ChatStreamCollector(request: ChatRequest) {

    val response = ApiConfig.chatApiLazy.value.chat(request)
    if (response.code() == 401) {
        ApiConfig.authToken
        ApiConfig.onUnauthorized?.invoke()
        throw ApiErrors.unauthorizedError()
    }
    if (!response.isSuccessful) {
        throw ApiErrors.serverError(
            response.code(),
            RecordingFiles.appContext.getString(R.string.err_chat_unavailable)
        )
    }
    val body = response.body() ?: throw ApiErrors.networkError()

    try {
        body.byteStream()
            .bufferedReader(Charsets.UTF_8)
            .use { reader ->

                while (true) {
                    val line = reader.readLine() ?: break
                    // Only "data:" lines carry payloads; blank separators and any other event
                    // lines are skipped.
                    if (!line.startsWith("data:")) {
                        continue
                    }

                    // For example, "data: {...}" yields "{...}" once the five-character prefix is
                    // cut and the spaces trimmed.
                    val payload = line.substring(5).trim()

                    if (payload.isEmpty()) {
                        continue
                    }

                    if (payload == "[DONE]") {
                        break
                    }

                    // A payload that fails to decode is skipped and does not end the stream.
                    val frame = runCatching {
                        ApiConfig.json.decodeFromString<ChatSSEFrame>(payload)
                    }.getOrNull() ?: continue

                    // A frame that reports an error ends the stream with a server error (code -1)
                    // carrying the frame's text.
                    if (frame.error != null) {
                        throw ApiErrors.serverError(
                            code = -1,
                            fallbackMsg = frame.error,
                        )
                    }

                    val delta = frame.delta ?: continue

                    if (delta.isEmpty()) {
                        continue
                    }

                    // emit suspends until the collector has taken the piece.
                    emit(delta)
                }
            }
    } catch (e: IOException) {
        throw ApiErrors.networkError()
    }
}
