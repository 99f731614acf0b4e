package app.dispatch

import app.backhandler.PageAction
import app.ui4.Priority
import y0.CounterState

// Suspend bodies that move to the neighbouring page or run an action at default priority
internal suspend fun PagerController.prefetchPrevious() {
	// On page 0 nothing is prefetched, since index -1 is out of range.
	if ((state.current as CounterState).value() - 1 >= 0) prefetch((state.current as CounterState).value() - 1)
}
internal suspend fun PagerController.prefetchNext() {
	// On the last page, pageCount - 1, nothing is prefetched.
	if ((state.current as CounterState).value() + 1 < pageCount) prefetch((state.current as CounterState).value() + 1)
}
internal suspend fun PagerController.runOnDefault() {
	this.runOn(Priority.Default, PageAction(2, null, 4))
}
