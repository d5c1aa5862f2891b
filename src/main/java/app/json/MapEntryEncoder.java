/*
 * Object encoder with two modes. Kind 1 writes a Map.Entry as key and value fields through the
 * context; any other kind throws an EncodingException naming the type that has no encoder.
 */
package app.json;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import schema.EntryDescriptors;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        if (this.kind != 1) {
            throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
        Map.Entry entry = (Map.Entry) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Both parts go through addObject. With JsonDataEncoder as the context, a null key or
        // value therefore follows that encoder's skipNulls rule.
        context.addObject(EntryDescriptors.KEY, entry.getKey());
        context.addObject(EntryDescriptors.VALUE, entry.getValue());
    }
}
