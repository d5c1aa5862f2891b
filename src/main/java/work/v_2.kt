package work

/** Obfuscated androidx.work Logger, as the project's [WorkLogger]: [c] the shared logger. */
object v_2 {
    @JvmStatic
    fun c(): WorkLogger = WorkLogger.getInstance()
}

/** Logger.warning(tag, message) */
fun WorkLogger.e(tag: String, message: String) = warning(tag, message)

/** Logger.error(tag, message, throwable) */
fun WorkLogger.b(tag: String, message: String, throwable: Throwable) = errorWithThrowable(tag, message, throwable)
