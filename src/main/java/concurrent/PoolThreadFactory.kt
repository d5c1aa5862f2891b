package concurrent

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Threads of the bounded background pool (AlbumScreensKt.createBoundedExecutor): numbered names;
 * daemon threads when [allowCoreThreadTimeOut], so an idle pool never keeps the process alive.
 */
class PoolThreadFactory(private val allowCoreThreadTimeOut: Boolean) : ThreadFactory {
    private val count = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "sonora-pool-" + count.incrementAndGet()).apply {
            isDaemon = allowCoreThreadTimeOut
        }
}
