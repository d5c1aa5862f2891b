package i4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.savedstate.SavedStateRegistryOwner

// Obfuscated androidx.savedstate names.
typealias g_2 = SavedStateRegistryOwner

/** androidx.savedstate.Recreator(owner) (internal to savedstate, built by name). */
fun b_2(owner: SavedStateRegistryOwner): LifecycleObserver =
    Class.forName("androidx.savedstate.Recreator")
        .getDeclaredConstructor(SavedStateRegistryOwner::class.java)
        .apply { isAccessible = true }
        .newInstance(owner) as LifecycleObserver

/** Lifecycle.addObserver */
fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
