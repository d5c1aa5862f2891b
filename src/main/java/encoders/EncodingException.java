package encoders;

/* firebase-encoders (com.google.firebase.encoders) as R8 shrank it: only the members the copy in app/json calls. */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Exception cause) {
        super(message, cause);
    }
}
