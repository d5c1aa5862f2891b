package T3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

// NavBackStackEntry's state as its savedStateHandle initializer reads it (navigation 2.8 keeps it
// in the entry itself, partly in private fields).


/** NavBackStackEntry.savedStateRegistryAttached */
val NavBackStackEntry.i: Boolean
    get() = NavBackStackEntry::class.java.getDeclaredField("savedStateRegistryAttached")
        .apply { isAccessible = true }.getBoolean(this)

/** NavBackStackEntry.lifecycle and its currentState. */
val NavBackStackEntry.j: Lifecycle get() = lifecycle
val Lifecycle.c: Lifecycle.State get() = currentState

/** The entry's default ViewModel factory (a SavedStateViewModelFactory). */
val NavBackStackEntry.m: Lazy<ViewModelProvider.Factory> get() = lazyOf(defaultViewModelProviderFactory)

/** The entry as the ViewModelStoreOwner. */
val NavBackStackEntry.a: NavBackStackEntry get() = this
