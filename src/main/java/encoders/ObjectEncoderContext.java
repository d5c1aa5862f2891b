package encoders;

import java.io.IOException;

/* firebase-encoders (com.google.firebase.encoders) as R8 shrank it: only the members the copy in app/json calls. */
public interface ObjectEncoderContext {
    ObjectEncoderContext addObject(FieldDescriptor descriptor, Object value) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor descriptor, long value) throws IOException;
}
