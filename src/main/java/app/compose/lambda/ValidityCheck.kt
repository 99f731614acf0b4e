package app.compose.lambda

/** Whether the holder's text matches its layout; false without a holder. */
fun validityCheck(holder: TextLayoutHolder?): () -> Boolean = {
    if (holder != null) isCacheValid(holder)() else false
}

/** Whether the holder's current layout was computed for its text. */
fun isCacheValid(holder: TextLayoutHolder): () -> Boolean = {
    holder.text == holder.layoutResult.value?.layoutInput?.text
}
