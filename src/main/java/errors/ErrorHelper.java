package errors;

/** compose's throwIllegalStateException, as the context menu's state classes call it. */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }
}
