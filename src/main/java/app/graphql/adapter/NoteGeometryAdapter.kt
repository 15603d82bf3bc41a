/*
 * Reads and writes a note's point geometry: a type string mapped to APIPointType and a flat list
 * of doubles. fromJson collects both keys in any order and throws through missingField if either
 * is absent. toJson writes the enum's rawValue and the list back in the same order.
 */
package app.graphql.adapter

import app.graphql.NoteGeom
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

object NoteGeometryAdapter : Adapter<NoteGeom> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteGeom {
        var type: APIPointType? = null
        var coordinates: List<Double>? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The !! turns a null from nextString() into an exception here, before the
                // missingField check is reached.
                0 -> {
                    // Unrecognised raw values fall back to APIPointType.UNKNOWN__
                    type = APIPointType.safeValueOf(reader.nextString()!!)
                }
                // A JSON array such as [1.5, 2.0] becomes listOf(1.5, 2.0). Neither the array nor
                // its elements are wrapped in nullable(), so a null at either level is rejected.
                1 -> coordinates = DoubleAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return NoteGeom(
            type = type ?: missingField(reader, "type"),
            coordinates = coordinates ?: missingField(reader, "coordinates")
        )
    }

    /**
     * Like fromJson, this relies on obj() in the caller for the enclosing braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteGeom) {
        writer.name("type")
        writer.value(value.type.rawValue)
        writer.name("coordinates")
        DoubleAdapter.list().toJson(writer, customScalarAdapters, value.coordinates)
    }

    val RESPONSE_NAMES = listOf("type", "coordinates")
}
