package app.quota

import app.membership.MembershipViewModel

/** Whether the member may generate another material: premium, not yet loaded, or quota left. */
class QuotaChecker internal constructor(private val membership: MembershipViewModel) {
    fun canGenerate(): Boolean = membership.canAccess()
}
