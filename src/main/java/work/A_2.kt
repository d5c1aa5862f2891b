package work

import androidx.lifecycle.LiveData
import androidx.work.Operation
import com.google.common.util.concurrent.ListenableFuture

/**
 * Obfuscated androidx.work OperationImpl (private to the library): an [Operation] whose state is
 * [liveState] and whose result is [future].
 */
class A_2(
    private val liveState: LiveData<Operation.State>,
    private val future: ListenableFuture<Operation.State.SUCCESS>
) : Operation {
    override fun getState(): LiveData<Operation.State> = liveState

    override fun getResult(): ListenableFuture<Operation.State.SUCCESS> = future

    companion object {
        /** Operation.IN_PROGRESS, the state an operation starts in. */
        @JvmField
        val c: Operation.State = Operation.IN_PROGRESS
    }
}
