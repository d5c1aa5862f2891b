/*
 * Uncaught-exception handler that records a crash through AppLogger and then passes the exception
 * to the wrapped handler, if one was given. compareAndSet on handlingCrash lets only the first
 * crashing thread record.
 */
package app.diagnostics

class CrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    
    override fun uncaughtException(thread: Thread, e: Throwable) {
        try {
            if (AppLogger.handlingCrash.compareAndSet(false, true)) {
                // Building and persisting the entry are isolated, so a failure there still lets
                // recordCrash run.
                try {
                    AppLogger.setCapturing(true)
                    val crashEntry = AppLogger.buildEntry("crash", "Arresto anomalo nel thread ${thread.name}", e)
                    AppLogger.persist(crashEntry)
                } catch (_: Throwable) {}
                
                AppLogger.recordCrash(thread, e)
            }
        } catch (_: Throwable) {
            // Errors while recording the crash must not prevent the default handler from running
        }
        
        defaultHandler?.uncaughtException(thread, e)
    }
}
