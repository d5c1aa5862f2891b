/*
 * Shuts down the given executor when a Play services task completes, whether it succeeded, failed
 * or was cancelled. Both kinds end in shutdown, which lets work already submitted finish but
 * rejects any new work.
 */
package app.viewmodel

import com.example.spotifyclone.SonoraApp
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.ExecutorService

@Suppress("unused")
internal class ExecutorShutdownListener(
    private val executor: ExecutorService,
    private val kind: Int,
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> executor.shutdown()
            else -> { SonoraApp.instance; executor.shutdown() }
        }
    }
}
