package app.backhandler

/** Identifies a back handler by its owner and composite key. */
data class BackHandlerInfo(val owner: Any, val compositeKey: Long)
