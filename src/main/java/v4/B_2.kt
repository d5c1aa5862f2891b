package v4

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation
import androidx.work.Tracer
import java.util.concurrent.Executor

/**
 * Obfuscated resolver of androidx.work's launchOperation: runs [block] on [executor] inside a
 * trace section [label]; on success posts and completes with SUCCESS, on a failure posts
 * FAILURE and completes exceptionally.
 */
class B_2(
    private val executor: Executor,
    private val tracer: Tracer,
    private val label: String,
    private val block: () -> Unit,
    private val liveData: MutableLiveData<Operation.State>
) : CallbackToFutureAdapter.Resolver<Operation.State.SUCCESS> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Operation.State.SUCCESS>): Any {
        executor.execute {
            val traced = tracer.isEnabled()
            if (traced) tracer.beginSection(label)
            try {
                block()
                liveData.postValue(Operation.SUCCESS)
                completer.set(Operation.SUCCESS)
            } catch (t: Throwable) {
                liveData.postValue(Operation.State.FAILURE(t))
                completer.setException(t)
            } finally {
                if (traced) tracer.endSection()
            }
        }
        return Unit
    }
}
