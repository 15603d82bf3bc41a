// Backend stand-in, HTTP plumbing: one request (Call), one answer (Reply), a small path router and JSON helpers.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** One request as the handlers see it. path has no leading slash; header names are lower case. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    val params = HashMap<String, String>()
    var user: User? = null

    val text: String get() = String(body, Charsets.UTF_8)

    fun json(): Map<String, Any?> = parseJson(text).obj()

    fun header(name: String): String? = headers[name.lowercase()]

    fun q(name: String): String? = query[name]

    fun intParam(name: String): Int =
        params[name]?.toIntOrNull() ?: throw Fail(400, "INVALID_PARAMETERS", "Parameter $name must be a number")

    fun intQuery(name: String): Int =
        query[name]?.toIntOrNull() ?: throw Fail(400, "INVALID_PARAMETERS", "Query parameter $name must be a number")

    /** The signed-in user; routes marked auth=true always have one. */
    fun me(): User = user ?: throw Fail(401, "TOKEN_REQUIRED", "A session token is required")
}

class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8") {
    val headers = LinkedHashMap<String, String>()
}

/** Thrown by handlers; turned into an error answer {success:false, error, message, title}. */
class Fail(val status: Int, val error: String, message: String) : RuntimeException(message)

class Router {
    class Entry(val method: String, val parts: List<String>, val auth: Boolean, val handler: (Call) -> Any?)

    private val entries = ArrayList<Entry>()

    /** pattern like "v2/recordRoute/{routeId}"; auth=true means a valid bearer token is required. */
    fun add(method: String, pattern: String, auth: Boolean = true, handler: (Call) -> Any?) {
        entries += Entry(method, pattern.trim('/').split('/'), auth, handler)
    }

    fun find(call: Call): Entry? {
        val parts = call.path.trim('/').split('/')
        for (e in entries) {
            if (e.method != call.method || e.parts.size != parts.size) continue
            val bound = HashMap<String, String>()
            var ok = true
            for (i in parts.indices) {
                val p = e.parts[i]
                if (p.startsWith("{") && p.endsWith("}")) bound[p.substring(1, p.length - 1)] = parts[i]
                else if (p != parts[i]) { ok = false; break }
            }
            if (ok) { call.params.putAll(bound); return e }
        }
        return null
    }

    /** True when some other method is registered for the path (405 rather than 404). */
    fun knowsPath(path: String): Boolean {
        val parts = path.trim('/').split('/')
        return entries.any { e -> e.parts.size == parts.size && e.parts.indices.all { e.parts[it] == parts[it] || e.parts[it].startsWith("{") } }
    }
}

// ---- JSON -------------------------------------------------------------------------------------

val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

fun toJson(value: Any?): String = gson.toJson(value)

/** Parses JSON text into plain Kotlin values: Map, List, String, Boolean, Int/Long/Double, null. */
fun parseJson(text: String): Any? = if (text.isBlank()) null else plain(JsonParser.parseString(text))

fun plain(e: JsonElement?): Any? = when {
    e == null || e.isJsonNull -> null
    e.isJsonObject -> LinkedHashMap<String, Any?>().also { m -> e.asJsonObject.entrySet().forEach { (k, v) -> m[k] = plain(v) } }
    e.isJsonArray -> e.asJsonArray.map { plain(it) }
    else -> {
        val p = e.asJsonPrimitive
        when {
            p.isBoolean -> p.asBoolean
            p.isNumber -> number(p.asString)
            else -> p.asString
        }
    }
}

fun number(s: String): Any {
    val l = s.toLongOrNull() ?: return s.toDouble()
    return if (l in Int.MIN_VALUE..Int.MAX_VALUE) l.toInt() else l
}

@Suppress("UNCHECKED_CAST")
fun Any?.obj(): Map<String, Any?> = this as? Map<String, Any?> ?: emptyMap()

fun Any?.arr(): List<Any?> = this as? List<Any?> ?: emptyList()

fun Any?.str(): String? = when (this) {
    null -> null
    is String -> this
    is Double -> if (this % 1.0 == 0.0 && Math.abs(this) < 1e15) toLong().toString() else toString()
    else -> toString()
}

fun Any?.int(): Int? = when (this) {
    is Number -> toInt()
    is String -> trim().toDoubleOrNull()?.toInt()
    else -> null
}

fun Any?.dbl(): Double? = when (this) {
    is Number -> toDouble()
    is String -> trim().toDoubleOrNull()
    else -> null
}

fun Any?.bool(): Boolean? = when (this) {
    is Boolean -> this
    is String -> when (lowercase()) { "true" -> true; "false" -> false; else -> null }
    is Number -> toInt() != 0
    else -> null
}

/** The usual success envelope of the app's DTOs: {data, success}. */
fun ok(data: Any?): Map<String, Any?> = linkedMapOf("data" to data, "success" to true)

/** The envelope of the app's delete/update answers: {status, message, success}. */
fun done(message: String): Map<String, Any?> = linkedMapOf("status" to 200, "message" to message, "success" to true)

fun errorBody(error: String, message: String): Map<String, Any?> =
    linkedMapOf("success" to false, "error" to error, "message" to message, "title" to "Error")

fun need(value: String?, field: String): String =
    if (value.isNullOrBlank()) throw Fail(400, "INVALID_PARAMETERS", "$field is required") else value
