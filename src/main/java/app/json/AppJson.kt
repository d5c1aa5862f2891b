package app.json

import app.storage.secure.JsonCodec
import java.lang.reflect.Type

/** JSON of the download lists and the work input: the app's Gson (JsonCodec). */
object AppJson {
    fun encode(value: Any?): String = JsonCodec.gson.toJson(value)

    fun <T> decode(json: String, type: Type): T? = JsonCodec.gson.fromJson<T>(json, type)
}
