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
     * Tag 0 returns a rewritten ChatMessage; any other tag updates canRetry and returns Unit.
     */
    override fun invoke(p1: Any?): Any? = when (classTag) {
        // 把消息内容换成错误提示
        0 -> (p1 as ChatMessage).copy(
            content = "⚠️ " + ChatViewModel.getAppString(if (canRetry.element) R.string.chat_err_retry else R.string.chat_err_noreply),
        )
        // 一旦有文字内容，就不再提示重试
        else -> {
            // This path only ever sets the flag to false, never back to true.
            if ((p1 as p0.b0_2).f.a.a.b.length > 0) {
                canRetry.element = false
            }
            Unit
        }
    }
}
