package androidx.lifecycle

// Obfuscated androidx.lifecycle names.
typealias E_2 = LifecycleOwner
typealias F_2<T> = MutableLiveData<T>
typealias i0_2 = ViewModel
typealias p_2 = Lifecycle.State

/** ViewModel.viewModelScope as static calls (`X_2.g(viewModel)`; `f` is the same scope). */
object X_2 {
    @JvmStatic fun g(viewModel: ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
    @JvmStatic fun f(viewModel: ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}
