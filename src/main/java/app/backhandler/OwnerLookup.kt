package app.backhandler

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import club.dorvevex.linva.R
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

/**
 * Look up the [OnBackPressedDispatcherOwner] for the current composition.
 *
 * Resolved from, in order: the value provided through [dispatcherOwnerKey], the owner tagged on
 * the nearest view up the view tree, then the nearest owner among the wrapped contexts.
 */
object OwnerLookup {
    /**
     * The default is null, so with no provided value the lookup falls through to the view and
     * context walks.
     */
    val dispatcherOwnerKey: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> =
        staticCompositionLocalOf { null }

    @Composable
    fun findDispatcherOwner(): OnBackPressedDispatcherOwner? {
        // An explicitly provided owner wins.
        val explicit = dispatcherOwnerKey.current
        if (explicit != null) {
            return explicit
        }

        // Walk up the view tree for a view tagged with an owner.
        var view: View? = LocalView.current
        while (view != null) {
            (view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as?
                OnBackPressedDispatcherOwner)?.let { return it }
            // A parent that is not a View ends the walk.
            view = view.getParentOrViewTreeDisjointParent() as? View
        }

        // Walk the wrapped contexts for one that is itself an owner.
        var ctx: Context? = LocalContext.current
        // A context that is not a ContextWrapper ends the walk without being checked as an owner.
        while (ctx is ContextWrapper) {
            if (ctx is OnBackPressedDispatcherOwner) {
                return ctx
            }
            ctx = ctx.baseContext
        }

        // Returns null when no provided value, view tag or wrapped context supplies an owner.
        return null
    }
}
