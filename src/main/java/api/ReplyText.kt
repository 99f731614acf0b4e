package api

import api.network.MarkupParser

/** The reply-text helpers of [MarkupParser] under the names the chat calls them by. */
internal object ReplyText {
    /** Target-language text only: glosses and fix tags removed. */
    fun plain(text: String): String = MarkupParser.plainText(text)

    /** The reply with its [fix] block taken out. */
    fun clean(text: String): String = MarkupParser.stripFixTags(text)
}
