package F4

import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.EnqueueRunnable

/** EnqueueRunnable.addToDatabase(continuation): true when the work needs scheduling. */
object b_2 {
    @JvmStatic fun a(continuation: WorkContinuationImpl): Boolean = EnqueueRunnable.addToDatabase(continuation)
}
