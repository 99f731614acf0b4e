package app.navigation2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * A view model that holds on to a saved-state handle.
 */
class SavedStateViewModel(val handle: SavedStateHandle) : ViewModel()
