package app.graphql.adapter

import androidx.credentials.f
import app.graphql.NoteGeom2
import app.graphql.Note2
import e2.Adapter
import e2.Adapters
import e2.CustomScalarAdapters
import i2.JsonReader
import i2.JsonWriter

/**
 * Maps a note with a point geom, a title, an id and five optional media and text fields.
 */
object MapFeatureAdapter : Adapter<Note2> {
    /**
     * Branch numbers in fromJson are positions in this list, for example 2 is "id", so keep the
     * two in the same order.
     */
    val RESPONSE_NAMES = listOf(
        "geom", "title", "id", "imageFileType", "imageFileUrl",
        "audioFileType", "audioFileUrl", "description"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Note2) {
        writer.d0("geom")
        Adapters.c(PointGeometryAdapter).toJson(writer, customScalarAdapters, value.geom)

        writer.d0("title")
        Adapters.a.toJson(writer, customScalarAdapters, value.title)

        writer.d0("id")
        Adapters.b.toJson(writer, customScalarAdapters, value.id)

        writer.d0("imageFileType")
        // The media fields and description go through Adapters.f, which differs from the adapters
        // used for the required title and id. This lets them be absent in both directions.
        Adapters.f.toJson(writer, customScalarAdapters, value.imageFileType)

        writer.d0("imageFileUrl")
        Adapters.f.toJson(writer, customScalarAdapters, value.imageFileUrl)

        writer.d0("audioFileType")
        Adapters.f.toJson(writer, customScalarAdapters, value.audioFileType)

        writer.d0("audioFileUrl")
        Adapters.f.toJson(writer, customScalarAdapters, value.audioFileUrl)

        writer.d0("description")
        Adapters.f.toJson(writer, customScalarAdapters, value.description)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Note2 {
        var geom: NoteGeom2? = null
        var title: String? = null
        var id: Int? = null
        var imageFileType: String? = null
        var imageFileUrl: String? = null
        var audioFileType: String? = null
        var audioFileUrl: String? = null
        var description: String? = null

        while (true) {
            // Keys are read in whatever order the input gives. The loop ends when no listed key
            // remains.
            when (reader.Q0(RESPONSE_NAMES)) {
                0 -> geom = Adapters.c(PointGeometryAdapter).fromJson(reader, customScalarAdapters)
                1 -> title = Adapters.a.fromJson(reader, customScalarAdapters)
                2 -> id = Adapters.b.fromJson(reader, customScalarAdapters)
                3 -> imageFileType = Adapters.f.fromJson(reader, customScalarAdapters)
                4 -> imageFileUrl = Adapters.f.fromJson(reader, customScalarAdapters)
                5 -> audioFileType = Adapters.f.fromJson(reader, customScalarAdapters)
                6 -> audioFileUrl = Adapters.f.fromJson(reader, customScalarAdapters)
                7 -> description = Adapters.f.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only geom, title and id are required. The media fields and description may stay null and
        // are passed through as they are.
        if (geom == null) {
            f.D(reader, "geom")
            throw NullPointerException()
        }
        if (title == null) {
            f.D(reader, "title")
            throw NullPointerException()
        }
        if (id == null) {
            f.D(reader, "id")
            throw NullPointerException()
        }
        return Note2(geom, title, id, imageFileType, imageFileUrl, audioFileType, audioFileUrl, description)
    }

}
