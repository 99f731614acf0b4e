package app.backhandler

/** Identifies a predictive back handler by its owner and composite key. */
data class PredictiveBackHandlerInfo(val owner: Any, val compositeKey: Long)
