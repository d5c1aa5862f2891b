// Stand-in support (not a stand-in by itself): request reading and JSON answers shared by the
// stand-in servers of stubs/server (the app's backend and the outside APIs), plus the log where the
// stand-ins print what a real service would have e-mailed.
package sonora.stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.URLDecoder

val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

fun log(message: String) = println("[stand-in] $message")

/** One request as the dispatchers read it. */
class Call(val req: RecordedRequest) {
    val method: String = req.method ?: "GET"
    val url: HttpUrl = req.requestUrl!!
    /** Decoded path segments, empty ones dropped: "/api/party/ws/ABC" gives [api, party, ws, ABC]. */
    val seg: List<String> = url.pathSegments.filter { it.isNotEmpty() }
    val path: String = "/" + seg.joinToString("/")
    /** Scheme, host and port the client used to reach this server, e.g. http://127.0.0.1:8790 */
    val origin: String = "${url.scheme}://" + (req.getHeader("Host") ?: "127.0.0.1:${url.port}")
    /** The request URL as the client wrote it (its host and port). */
    val self: HttpUrl by lazy {
        val o = "$origin/".toHttpUrl()
        url.newBuilder().host(o.host).port(o.port).build()
    }
    val bodyText: String by lazy { req.body.clone().readUtf8() }
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(bodyText).asJsonObject }.getOrElse { JsonObject() }
    }
    /** application/x-www-form-urlencoded body fields. */
    val form: Map<String, String> by lazy {
        bodyText.split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    fun q(name: String): String? = url.queryParameter(name)
    fun qInt(name: String, default: Int): Int = q(name)?.toIntOrNull() ?: default
    fun header(name: String): String? = req.getHeader(name)
    val bearer: String? get() = header("Authorization")
        ?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()?.takeIf { it.isNotEmpty() }

    fun isGet(vararg path: String) = method == "GET" && seg == path.toList()
    fun isPost(vararg path: String) = method == "POST" && seg == path.toList()
}

fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
fun JsonObject.long(key: String): Long? = get(key)?.takeUnless { it.isJsonNull }?.let { runCatching { it.asLong }.getOrNull() }
fun JsonObject.bool(key: String): Boolean? = get(key)?.takeUnless { it.isJsonNull }?.let { runCatching { it.asBoolean }.getOrNull() }
fun JsonObject.arr(key: String): JsonArray? = get(key)?.takeIf { it.isJsonArray }?.asJsonArray
fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

fun JsonArray?.orEmpty(): JsonArray = this ?: JsonArray()

/** Parses text that should hold a JSON array; anything else gives an empty array. */
fun parseArray(text: String?): JsonArray =
    runCatching { JsonParser.parseString(text ?: "[]").takeIf { it.isJsonArray }?.asJsonArray }.getOrNull() ?: JsonArray()

fun toTree(value: Any?): JsonElement = gson.toJsonTree(value)

fun json(body: Any?, code: Int = 200): MockResponse = MockResponse()
    .setResponseCode(code)
    .setHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(if (body is JsonElement) body.toString() else gson.toJson(body))

/** An error answer: "detail" is what the app's error readers look at first. */
fun fail(code: Int, detail: String): MockResponse =
    json(mapOf("success" to false, "detail" to detail, "message" to detail), code)

fun bytes(data: ByteArray, type: String, c: Call? = null): MockResponse {
    // Byte ranges let the player seek in generated audio without fetching it all again.
    val range = c?.header("Range")?.let { Regex("bytes=(\\d*)-(\\d*)").find(it) }
    if (range != null && data.isNotEmpty()) {
        val start = range.groupValues[1].toLongOrNull() ?: 0L
        val end = (range.groupValues[2].toLongOrNull() ?: (data.size - 1L)).coerceAtMost(data.size - 1L)
        if (start >= data.size || start > end) {
            return MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */${data.size}")
        }
        return MockResponse().setResponseCode(206)
            .setHeader("Content-Type", type)
            .setHeader("Accept-Ranges", "bytes")
            .setHeader("Content-Range", "bytes $start-$end/${data.size}")
            .setBody(Buffer().write(data, start.toInt(), (end - start + 1).toInt()))
    }
    return MockResponse().setResponseCode(200).setHeader("Content-Type", type)
        .setHeader("Accept-Ranges", "bytes").setBody(Buffer().write(data))
}

fun masked(email: String): String {
    val name = email.substringBefore('@')
    val domain = email.substringAfter('@', "")
    return (name.take(1) + "***" + name.takeLast(1).takeIf { name.length > 2 }.orEmpty()) + "@" + domain
}

/** Dispatcher that turns each request into a [Call] and answers 404 when no route takes it. */
class Routes(private val name: String, private val handle: (Call) -> MockResponse?) : Dispatcher() {
    /** The server records every request in a queue; taking one per request keeps it from growing. */
    var drain: () -> Unit = {}

    override fun dispatch(request: RecordedRequest): MockResponse {
        drain()
        val call = Call(request)
        return try {
            handle(call) ?: fail(404, "Not found: ${call.method} ${call.path}")
        } catch (e: Exception) {
            log("$name: error on ${call.method} ${call.path}: $e")
            fail(500, "Errore interno: ${e.message}")
        }
    }
}
