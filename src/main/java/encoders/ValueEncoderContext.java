package encoders;

import java.io.IOException;

/* firebase-encoders (com.google.firebase.encoders) as R8 shrank it: only the members the copy in app/json calls. */
public interface ValueEncoderContext {
    ValueEncoderContext addString(String value) throws IOException;

    ValueEncoderContext addBoolean(boolean value) throws IOException;
}
