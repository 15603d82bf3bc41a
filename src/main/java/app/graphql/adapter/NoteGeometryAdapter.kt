package app.graphql.adapter

import app.graphql.NoteGeom
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.missingField
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

/**
 * Reads a note's point geometry; the type string is mapped to APIPointType and coordinates are a
 * flat list of doubles.
 */
object NoteGeometryAdapter : Adapter<NoteGeom> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteGeom {
        var type: APIPointType? = null
        var coordinates: List<Double>? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Unrecognised raw values fall back to APIPointType.UNKNOWN__
                    type = APIPointType.safeValueOf(reader.nextString()!!)
                }
                1 -> coordinates = Adapters.list(Adapters.DoubleAdapter).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Both type and coordinates are required; an empty coordinates list is still accepted.
        return NoteGeom(
            type = type ?: missingField(reader, "type"),
            coordinates = coordinates ?: missingField(reader, "coordinates")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteGeom) {
        writer.name("type")
        // Writes the enum's rawValue so the output matches the string that was read in.
        writer.value(value.type.rawValue)
        writer.name("coordinates")
        Adapters.list(Adapters.DoubleAdapter).toJson(writer, customScalarAdapters, value.coordinates)
    }

    /**
     * Positions here must match the branch indices in fromJson.
     */
    val RESPONSE_NAMES = listOf("type", "coordinates")
}
