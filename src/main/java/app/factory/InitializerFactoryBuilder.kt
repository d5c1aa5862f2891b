package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import kotlin.reflect.KClass

/**
 * Builds a view model factory from initializers (the library's InitializerViewModelFactoryBuilder);
 * [expectedCount] is the number of initializers the caller means to add.
 */
class InitializerFactoryBuilder(expectedCount: Int) {
    private val builder = InitializerViewModelFactoryBuilder()

    /** Registers [initializer] as the way to create [clazz]; it gets the creation extras. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (Any?) -> Any?) {
        builder.addInitializer(clazz) { initializer(this) as T }
    }

    fun build(): ViewModelProvider.Factory = builder.build()
}
