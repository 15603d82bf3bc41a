/*
 * Maps a route's preview geometry. The type is a plain string, not an enum as in the point
 * adapters, and the coordinates are a list of coordinate lists. Both fields are required and are
 * checked by missingField after the key loop. toJson writes them back in the same order.
 */
package app.graphql.adapter

import app.graphql.Preview
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RouteGeometryAdapter : Adapter<Preview> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Preview {
        var type: String? = null
        var coordinates: List<List<Double>>? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                // The two list() wrappers read an array of arrays. For example, [[1.0, 2.0], [3.0,
                // 4.0]] becomes two inner lists of two doubles each, and an empty outer array is
                // accepted.
                1 -> coordinates = DoubleAdapter.list().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return Preview(
            type = type ?: missingField(reader, "type"),
            coordinates = coordinates ?: missingField(reader, "coordinates")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Preview) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("coordinates")
        DoubleAdapter.list().list().toJson(writer, customScalarAdapters, value.coordinates)
    }

    val RESPONSE_NAMES = listOf("type", "coordinates")
}
