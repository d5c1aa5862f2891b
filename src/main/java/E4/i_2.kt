package E4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

// Obfuscated androidx.lifecycle.ViewModelProvider (its implementation).
typealias i_2 = ViewModelProvider

/** ViewModelProvider.get(key, modelClass), class first as the call sites pass it. */
fun <T : ViewModel> ViewModelProvider.v(modelClass: KClass<T>, key: String): T = get(key, modelClass)
