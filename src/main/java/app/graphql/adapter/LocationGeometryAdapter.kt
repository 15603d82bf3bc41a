/*
 * Converts a Geom2 point geometry, the geom of each StopDetail read by RouteStopAdapter2, between
 * JSON fields and the object. The type string is mapped onto the APIPointType enum and coordinates
 * are read as one flat list of doubles; both must be present before a Geom2 is built. Its steps
 * match PointGeometryAdapter, which targets NoteGeom2 instead.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.Geom2
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

object LocationGeometryAdapter : Adapter<Geom2> {
    val RESPONSE_NAMES = listOf("type", "coordinates")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Geom2) {
        writer.name("type")
        // The enum is written by its rawValue, the same string that fromJson matches against when
        // reading.
        writer.value(value.type.rawValue)

        writer.name("coordinates")
        DoubleAdapter.list().toJson(writer, customScalarAdapters, value.coordinates)

    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Geom2 {
        var type: APIPointType? = null
        var coordinates: List<Double>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A string equal to no entry's rawValue falls back to UNKNOWN__ instead of failing
                // the parse.
                0 -> type = reader.nextString()!!.let {
                    APIPointType.entries.find { enum -> enum.rawValue == it }
                        ?: APIPointType.UNKNOWN__
                }
                1 -> coordinates = DoubleAdapter.list().fromJson(reader, customScalarAdapters)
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

        return Geom2(type, coordinates)
    }

}
