package Z0

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** ViewModelProvider.create(owner, factory); the Int is the default-arguments mask (extras left default). */
object f_2 {
    @JvmStatic
    fun n(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, @Suppress("UNUSED_PARAMETER") mask: Int): ViewModelProvider =
        ViewModelProvider.create(owner, factory)
}

/** The provider's implementation: the provider itself here. */
val ViewModelProvider.a: ViewModelProvider get() = this
