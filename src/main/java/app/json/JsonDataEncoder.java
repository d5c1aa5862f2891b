/*
 * Writes objects to JSON through an Android JsonWriter and serves as both the object and the value
 * context passed to registered encoders. encodeValue dispatches on the value's type in this order:
 * null, numbers, byte arrays as Base64, other arrays and collections as JSON arrays, and maps with
 * String keys as objects. After those come registered object encoders, then value encoders, then
 * enums by name, and finally the fallback encoder. Encoders call back into addObject, addString,
 * addBoolean and addLong, which write into the same writer, so JSON nesting follows the recursion.
 */
package app.json;

import encoders.Encoder;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ScalarEncoder;
import encoders.ValueEncoderContext;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonDataEncoder implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter writer;
    /**
     * Per-class field encoders, looked up by exact runtime class, so a subclass does not match its
     * parent's entry.
     */
    public final HashMap objectEncoders;
    /**
     * Per-class scalar encoders, also looked up by exact runtime class, and consulted only when no
     * object encoder matches.
     */
    public final HashMap valueEncoders;
    /**
     * Fallback encoder, reached only when no other branch of encodeValue matches.
     */
    public final MapEntryEncoder mapEntryEncoder;
    /**
     * When true, a null field is left out entirely instead of being written as a name with JSON
     * null.
     */
    public final boolean skipNulls;
    /**
     * Final and set to true in the constructor, so checkActive never throws in this class.
     */
    public final boolean active;

    public JsonDataEncoder(BufferedWriter bufferedWriter, HashMap hashMap, HashMap hashMap2,
                           MapEntryEncoder mapEntryEncoder, boolean skipNulls) {
        this.active = true;
        this.writer = new JsonWriter(bufferedWriter);
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.mapEntryEncoder = mapEntryEncoder;
        this.skipNulls = skipNulls;
    }

    @Override
    public final ObjectEncoderContext addObject(FieldDescriptor descriptor, Object obj) throws IOException {
        // Delegates to encodeField, which writes the descriptor's name and then the value under
        // the skipNulls rule.
        return encodeField(obj, descriptor.name);
    }

    @Override
    public final ValueEncoderContext addString(String str) throws IOException {
        checkActive();
        // Writes a bare value. The caller must already have written a name or be inside an array.
        this.writer.value(str);
        return this;
    }

    @Override
    public final ValueEncoderContext addBoolean(boolean z) throws IOException {
        checkActive();
        this.writer.value(z);
        return this;
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor descriptor, long j) throws IOException {
        String str = descriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        // Name and value are written together, so addLong produces a complete field, unlike
        // addString and addBoolean.
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(j);
        return this;
    }

    public final JsonDataEncoder encodeValue(Object obj) throws IOException {
        int i = 0;
        int i2 = 0;
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                checkActive();
                // Flag 2 is Base64.NO_WRAP, so the string carries no line breaks; for example,
                // bytes {1,2,3} become "AQID".
                jsonWriter.value(Base64.encodeToString(bArr, 2));
                return this;
            }
            // Primitive arrays are written element by element, for example int[]{1,2} becomes
            // [1,2]. Number[] and other object arrays recurse so that each element is dispatched
            // again.
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                int[] iArr = (int[]) obj;
                int length = iArr.length;
                while (i2 < length) {
                    jsonWriter.value(iArr[i2]);
                    i2++;
                }
            } else if (obj instanceof long[]) {
                long[] jArr = (long[]) obj;
                int length2 = jArr.length;
                while (i2 < length2) {
                    checkActive();
                    jsonWriter.value(jArr[i2]);
                    i2++;
                }
            } else if (obj instanceof double[]) {
                double[] dArr = (double[]) obj;
                int length3 = dArr.length;
                while (i2 < length3) {
                    jsonWriter.value(dArr[i2]);
                    i2++;
                }
            } else if (obj instanceof boolean[]) {
                boolean[] zArr = (boolean[]) obj;
                int length4 = zArr.length;
                while (i2 < length4) {
                    jsonWriter.value(zArr[i2]);
                    i2++;
                }
            } else if (obj instanceof Number[]) {
                Number[] numberArr = (Number[]) obj;
                int length5 = numberArr.length;
                while (i2 < length5) {
                    encodeValue(numberArr[i2]);
                    i2++;
                }
            } else {
                Object[] objArr = (Object[]) obj;
                int length6 = objArr.length;
                while (i < length6) {
                    encodeValue(objArr[i]);
                    i++;
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            jsonWriter.beginArray();
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                encodeValue(it.next());
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Map) {
            Map map = (Map) obj;
            jsonWriter.beginObject();
            // Each entry becomes a named field. A non-String key fails the cast, and the error is
            // rethrown as an EncodingException naming the key and its class.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        HashMap hashMap = this.objectEncoders;
        Class<?> cls = obj.getClass();
        // Object encoders take priority over value encoders registered for the same class and are
        // wrapped in braces.
        Encoder objectEncoder = (ObjectEncoder) hashMap.get(cls);
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        HashMap hashMap2 = this.valueEncoders;
        Class<?> cls2 = obj.getClass();
        Encoder valueEncoder = (ScalarEncoder) hashMap2.get(cls2);
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        // An enum with no registered encoder is written by its constant name, so a constant RED
        // becomes "RED".
        if (obj instanceof Enum) {
            String name = ((Enum) obj).name();
            checkActive();
            jsonWriter.value(name);
            return this;
        }
        jsonWriter.beginObject();
        // The fallback encoder always throws for unknown types
        this.mapEntryEncoder.encode(obj, this);
        throw null;
    }

    public final JsonDataEncoder encodeField(Object obj, String str) throws IOException {
        // With skipNulls set, a null value writes neither name nor value. Otherwise the name is
        // followed by an explicit null, so a null field "a" becomes "a":null.
        if (this.skipNulls) {
            if (obj == null) {
                return this;
            }
            checkActive();
            this.writer.name(str);
            return encodeValue(obj);
        }
        checkActive();
        this.writer.name(str);
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }
        return encodeValue(obj);
    }

    /**
     * Guards every writer call that follows a checkActive call. It throws IllegalStateException
     * once the context is inactive.
     */
    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
