/*
 * Creates threads that all share one fixed name and the given daemon setting.
 */
package app.ui.components2

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r, name).apply { isDaemon = daemon }
}
