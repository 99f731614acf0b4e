package app.membership

/** Callers name [MembershipViewModel.canAccess] this way too. */
internal fun MembershipViewModel.hasAccess(): Boolean = canAccess()

/** Callers name [MembershipViewModel.loadEntitlement] this way too. */
internal fun MembershipViewModel.refreshEntitlement() {
    loadEntitlement()
}
