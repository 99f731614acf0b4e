package app.navigation2

import android.os.Bundle
import androidx.lifecycle.a0_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.d1
import androidx.lifecycle.p_2
import androidx.lifecycle.w0_2
import app.navigation.PageEntry
import app.navigation.PageNode
import app.navigation.SavedStateRegistry
import app.savedstate.SavedStateController

/**
 * An entry in the back stack: pairs a [PageEntry] with its own lifecycle and saved state.
 */
public class NavBackStackEntry {
    var stateInitialized = false
    val entryState: PageEntry
    val destination: PageNode
    val arguments: Bundle?

    var currentState: p_2

    val savedStateRegistry: SavedStateRegistry?
    val id: String
    val savedStateBundle: Bundle?
    val savedStateController: SavedStateController
    val lifecycleRegistry: a0_2

    var targetState = p_2.INITIALIZED

    val defaultViewModelProviderFactory: d1
    val savedStateHandleLazy: Lazy<w0_2>

    /**
     * Restores the saved state the first time it is called, then moves the lifecycle to the
     * lower of [currentState] and [targetState].
     */
    fun updateState() {
        // Attach and restore run once, on the first call only; later calls only move the state.
        if (!stateInitialized) {
            savedStateController.impl.performAttach()
            // The flag is set before the restore below, so a restore that throws is not retried by
            // the next call.
            stateInitialized = true

            if (this.savedStateRegistry != null) {
                a1_2.c(this.entryState)
            }

            // Restore comes after attach.
            savedStateController.performRestore(savedStateBundle)
        }

        // Picks whichever state has the lower ordinal; on a tie it uses targetState. This local
        // shadows the property, which is left unchanged.
        val targetState = if (currentState.ordinal < targetState.ordinal) {
            currentState
        } else {
            targetState
        }
        lifecycleRegistry.g(targetState)
    }

    /**
     * Construct a new [NavBackStackEntry]
     *
     * @param entryState the page entry this back stack entry wraps
     */
    constructor(
        entryState: PageEntry,
    ) : super() {
        this.entryState = entryState
        this.destination = entryState.destination
        this.arguments = entryState.arguments
        this.currentState = entryState.lifecycleState

        this.savedStateRegistry = entryState.savedStateRegistry
        this.id = entryState.id
        this.savedStateBundle = entryState.savedState

        this.savedStateController = SavedStateController.create(entryState)
        val defaultFactoryLazy = lazy { d1() }
        lifecycleRegistry = a0_2(entryState, true)
        this.defaultViewModelProviderFactory = defaultFactoryLazy.value
        // The handle is created on the first read of .value, not here.
        this.savedStateHandleLazy = lazy { w0_2() }
    }

    /**
     * Return a copy of the arguments for this back stack entry, or null if there are none.
     */
    public fun copyArguments(): Bundle? {
        // Each call returns a new Bundle. putAll copies the mappings shallowly, so keys can change
        // without touching arguments, but the values are shared.
        return arguments?.let {
            Bundle().apply {
                putAll(it)
            }
        }
    }

    public override fun toString(): String {
        // The label uses PageEntry's name, for example "PageEntry(<id>) destination=...".
        return "${PageEntry::class.simpleName}($id) destination=$destination"
    }
}
