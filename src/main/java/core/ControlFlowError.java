package core;

/**
 * androidx.startup's StartupException under the name app.startup.AppInitializer throws: a failure
 * while discovering or creating an Initializer, wrapped.
 */
public final class ControlFlowError extends RuntimeException {
    public ControlFlowError(Throwable cause) {
        super(cause);
    }
}
