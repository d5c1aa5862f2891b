package work;

/**
 * Base of the worker result copies (androidx.work.ListenableWorker.Result, whose constructor is
 * closed to other packages): success, failure and retry.
 */
public abstract class WorkResult {
}
