package encoders;

/* firebase-encoders (com.google.firebase.encoders) as R8 shrank it: only the members the copy in app/json calls. */
public interface Encoder {
    void encode(Object value, Object context) throws java.io.IOException;
}
