package app.stats

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Scope of the stats reports, which outlive the screens that send them. */
val statsScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
