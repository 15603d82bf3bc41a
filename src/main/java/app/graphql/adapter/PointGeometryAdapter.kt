/*
 * Converts a NoteGeom2, the geom of each Note2 handled by MapFeatureAdapter, between JSON fields
 * and the object. The type string is matched to an APIPointType by rawValue and coordinates are
 * read as a flat list of doubles. fromJson accepts the two keys in either order and requires both.
 * The same steps appear in LocationGeometryAdapter for Geom2.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.NoteGeom2
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

object PointGeometryAdapter : Adapter<NoteGeom2> {
    val RESPONSE_NAMES = listOf("type", "coordinates")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteGeom2) {
        writer.name("type")
        writer.value(value.type.rawValue)

        writer.name("coordinates")
        // A single level of list() matches List<Double>, unlike the nested list used for Preview2
        // coordinates.
        DoubleAdapter.list().toJson(writer, customScalarAdapters, value.coordinates)

    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteGeom2 {
        var type: APIPointType? = null
        var coordinates: List<Double>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An unmatched type string maps to UNKNOWN__, so unfamiliar types still parse and
                // the value can be written back by its rawValue.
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

        return NoteGeom2(type, coordinates)
    }

}
