package work;

/**
 * Base of the operation state copies (androidx.work.Operation.State, whose constructor is closed to
 * other packages): success, in progress and failure.
 */
public abstract class OperationState {
}
