/*
 * Converts a single {"id": n} object to and from RouteId, as used for the stop entries in
 * RouteAdapter3.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.route.api.RouteId

object RouteIdAdapter : Adapter<RouteId> {
    private val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteId {
        var id: Int? = null
        // Loops only while the next listed name is id. Without that key the local stays null and
        // missingField aborts the read, so {} cannot produce a RouteId.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            id = IntAdapter.fromJson(reader, customScalarAdapters)
        }
        return RouteId(id ?: missingField(reader, "id"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RouteId
    ) {
        // Writes just the id key; the obj() wrapper used by callers adds the braces.
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
