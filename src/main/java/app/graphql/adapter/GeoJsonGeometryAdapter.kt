/*
 * Converts a Preview2 geometry between its JSON fields and the object: type is kept as a plain
 * string and coordinates as a list of points, each point a list of doubles. fromJson collects both
 * keys in any order and requires both before building the value. toJson writes type then
 * coordinates without enclosing braces, which a caller supplies, for example through obj().
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.Preview2

object GeoJsonGeometryAdapter : Adapter<Preview2> {
    val RESPONSE_NAMES = listOf("type", "coordinates")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Preview2) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)

        writer.name("coordinates")
        // The outer list adapter wraps an inner list adapter, giving two levels of nesting that
        // match List<List<Double>>.
        DoubleAdapter.list().list().toJson(writer, customScalarAdapters, value.coordinates)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Preview2 {
        var type: String? = null
        var coordinates: List<List<Double>>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                // A value such as [[1.0, 2.0], [3.0, 4.0]] becomes two inner lists of two doubles
                // each; an empty outer list [] is non-null and passes the check below.
                1 -> coordinates = DoubleAdapter.list().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        if (type == null) {
            missingField(reader, "type")
            throw NullPointerException()
        }
        if (coordinates == null) {
            missingField(reader, "coordinates")
            throw NullPointerException()
        }

        return Preview2(type, coordinates)
    }
}
