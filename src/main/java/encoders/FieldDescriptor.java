package encoders;

/* firebase-encoders (com.google.firebase.encoders) as R8 shrank it: only the members the copy in app/json calls. */
public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }
}
