package app.json2;

import jsonstream.JsonReader;
import jsonstream.JsonWriter2;

/**
 * Converts one value type to and from the streaming reader and writer.
 */
public abstract class JsonAdapter {

    public abstract Object read(JsonReader jsonReader);

    public abstract void write(JsonWriter2 jsonWriter, Object value);
}
