package W3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The ViewModel a back stack entry keeps its SavedStateHandle in ([b]); SavedStateViewModelFactory builds it. */
class b_2(@JvmField val b: SavedStateHandle) : ViewModel()
