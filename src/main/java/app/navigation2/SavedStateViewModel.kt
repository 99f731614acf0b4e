package app.navigation2

import androidx.lifecycle.g1_2
import androidx.lifecycle.w0_2

/**
 * A view model that holds on to a saved-state handle.
 */
class SavedStateViewModel(val handle: w0_2) : g1_2()
