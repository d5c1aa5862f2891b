/*
 * Builds the JsonAdapter for one type, given the Gson instance and a TypeToken.
 */
package app.json2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface JsonAdapterFactory {
    JsonAdapter create(Gson gson, TypeToken type);
}
