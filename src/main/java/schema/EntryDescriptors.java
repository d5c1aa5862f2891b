package schema;

import encoders.FieldDescriptor;

/** Field descriptors of a map entry's two fields, as the encoders' map-entry encoder writes them. */
public final class EntryDescriptors {
    public static final FieldDescriptor KEY = new FieldDescriptor("key");
    public static final FieldDescriptor VALUE = new FieldDescriptor("value");

    private EntryDescriptors() {}
}
