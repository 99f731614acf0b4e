package api

import api.network.ChatStreamCollector
import club.dorvevex.linva.data.model.ChatRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The chat reply as a cold flow of text pieces, read from the server-sent event stream. */
object ChatApi {
    fun replyFlow(req: ChatRequest): Flow<String> = flow { ChatStreamCollector(req) }
}
