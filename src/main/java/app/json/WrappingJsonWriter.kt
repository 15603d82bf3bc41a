/*
 * Passes JSON output calls straight through to another JsonOutput without adding formatting or
 * checks. Ordering rules, such as a name before a value inside an object or balanced begin and end
 * calls, are therefore those of the wrapped writer.
 */
package app.json

import json.JsonNumberValue
import json.JsonOutput

/**
 * A [JsonOutput] that forwards every call to the wrapped writer.
 */
class WrappingJsonWriter(@JvmField val wrappedWriter: JsonOutput) : JsonOutput {
    @JvmField val values = linkedMapOf<Any, Any>()

    /**
     * Each value, name and structure method returns this wrapper, not the wrapped writer's result,
     * so chained calls keep going through the wrapper. close returns whatever the wrapped close
     * returns.
     */
    override fun value(value: Double) = apply { wrappedWriter.value(value) }
    override fun value(value: JsonNumberValue) = apply { wrappedWriter.value(value) }
    override fun value(value: Boolean) = apply { wrappedWriter.value(value) }
    override fun value(value: String) = apply { wrappedWriter.value(value) }
    override fun value(value: Long) = apply { wrappedWriter.value(value) }
    override fun value(value: Int) = apply { wrappedWriter.value(value) }
    override fun name(name: String) = apply { wrappedWriter.name(name) }
    override fun nullValue() = apply { wrappedWriter.nullValue() }
    override fun beginArray() = apply { wrappedWriter.beginArray() }
    override fun endArray() = apply { wrappedWriter.endArray() }
    override fun beginObject() = apply { wrappedWriter.beginObject() }
    override fun endObject() = apply { wrappedWriter.endObject() }
    override fun close() = wrappedWriter.close()
}
