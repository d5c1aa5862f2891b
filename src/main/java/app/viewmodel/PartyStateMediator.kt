package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The party state as LiveData: while it has active observers it follows [state] in the scope
 * [scopeProvider] gives (the view model's), and stops following when the last observer leaves.
 * It starts out holding the flow's current value.
 */
class PartyStateMediator<T>(
    private val state: StateFlow<T>,
    private val scopeProvider: () -> CoroutineScope,
) : MediatorLiveData<T>(state.value) {
    private var job: Job? = null

    override fun onActive() {
        super.onActive()
        if (job?.isActive == true) return
        job = scopeProvider().launch(Dispatchers.Main.immediate) {
            state.collect { value = it }
        }
    }

    override fun onInactive() {
        super.onInactive()
        job?.cancel()
        job = null
    }
}
