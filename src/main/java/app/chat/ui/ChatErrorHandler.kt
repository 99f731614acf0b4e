package app.chat.ui

import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.ChatMessage
import kotlin.jvm.internal.Ref

class ChatErrorHandler : Function1<Any?, Any?> {
    val classTag: Int
    val canRetry: Ref.BooleanRef

    constructor(canRetry: Ref.BooleanRef) {
        classTag = 1
        this.canRetry = canRetry
    }

    constructor(viewModel: ChatViewModel, canRetry: Ref.BooleanRef) {
        classTag = 0
        this.canRetry = canRetry
    }

    /**
     * Tag 0 returns a rewritten ChatMessage; any other tag returns Unit (its body, which cleared
     * canRetry once foundation's text selection held text, is left out).
     */
    override fun invoke(p1: Any?): Any? = when (classTag) {
        // 把消息内容换成错误提示
        0 -> (p1 as ChatMessage).copy(
            content = "⚠️ " + ChatViewModel.string(if (canRetry.element) R.string.chat_err_retry else R.string.chat_err_noreply),
        )
        else -> Unit
    }
}
