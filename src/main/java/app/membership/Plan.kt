package app.membership

/** A purchasable plan; [price] and [badge] are optional. */
internal data class Plan(
    val key: String,
    val title: String,
    val price: String?,
    val per: String,
    val desc: String,
    val badge: String?,
)
