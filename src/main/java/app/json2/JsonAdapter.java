/*
 * Base type for adapters that turn a Gson JsonReader into an object, and write an object back to a
 * JsonWriter.
 */
package app.json2;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public abstract class JsonAdapter {

    public abstract Object read(JsonReader jsonReader);

    public abstract void write(JsonWriter jsonWriter, Object value);
}
