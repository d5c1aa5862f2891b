package app.storage.secure

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's one JSON codec (Gson): backups, snapshots, caches and pending reports are written
 * and read through it.
 */
object JsonCodec {
    @JvmField val gson: Gson = Gson()

    /** The shared Gson, for code that takes a Gson directly. */
    val instance: Gson get() = gson

    // Other names the callers use for the same codec.
    val mapper: JsonCodec get() = this
    val parser: JsonCodec get() = this
    val json: JsonCodec get() = this

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(type: Class<T>, json: String): T? = gson.fromJson(json, type)

    inline fun <reified T> fromJson(json: String): T? = gson.fromJson(json, object : TypeToken<T>() {}.type)

    fun <T> parse(type: Class<T>, json: String): T? = fromJson(type, json)

    fun <T> read(type: Class<T>, json: String): T? = fromJson(type, json)
}

/** Decodes [raw] as [type]; null for a JSON null. */
fun <T> Gson.decode(type: Class<T>, raw: String): T? = fromJson(raw, type)

fun Gson.encode(value: Any?): String = toJson(value)
