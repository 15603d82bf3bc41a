package app.graphql.adapter

import app.graphql.Note
import app.graphql.NoteGeom
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.missingField

/**
 * Adapter for a route note; only id, title and geom are required, all attachment fields are
 * optional.
 */
object NoteAdapter : Adapter<Note> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Note {
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var geom: NoteGeom? = null
        var imageFileUrl: String? = null
        var imageFileType: String? = null
        var imageAttachmentRef: String? = null
        var audioFileUrl: String? = null
        var audioFileType: String? = null
        var audioAttachmentRef: String? = null

        // Reads keys until selectName returns an index with no branch; a repeated key keeps the
        // last value.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Branch numbers index into RESPONSE_NAMES, so inserting a name there shifts every
                // later branch.
                0 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // geom goes through a non-nullable obj adapter, so a null geom in the input is not
                // treated as absent.
                3 -> geom = Adapters.obj(NoteGeometryAdapter).fromJson(reader, customScalarAdapters)
                // The six image and audio fields are all nullable and stay null when absent.
                4 -> imageFileUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> imageFileType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> imageAttachmentRef = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> audioFileUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> audioFileType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> audioAttachmentRef = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing id, title or geom goes to missingField with the field name rather than
        // building a partial note.
        return Note(
            id = id ?: missingField(reader, "id"),
            title = title ?: missingField(reader, "title"),
            description = description,
            geom = geom ?: missingField(reader, "geom"),
            imageFileUrl = imageFileUrl,
            imageFileType = imageFileType,
            imageAttachmentRef = imageAttachmentRef,
            audioFileUrl = audioFileUrl,
            audioFileType = audioFileType,
            audioAttachmentRef = audioAttachmentRef
        )
    }

    /**
     * Every field is written, so absent attachments appear as explicit nulls in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Note) {
        writer.name("id")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("geom")
        Adapters.obj(NoteGeometryAdapter).toJson(writer, customScalarAdapters, value.geom)
        writer.name("imageFileUrl")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageFileUrl)
        writer.name("imageFileType")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageFileType)
        writer.name("imageAttachmentRef")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageAttachmentRef)
        writer.name("audioFileUrl")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.audioFileUrl)
        writer.name("audioFileType")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.audioFileType)
        writer.name("audioAttachmentRef")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.audioAttachmentRef)
    }

    /**
     * Positions must match the fromJson branch indices; for example "geom" is index 3.
     */
    val RESPONSE_NAMES = listOf(
        "id",
        "title",
        "description",
        "geom",
        "imageFileUrl",
        "imageFileType",
        "imageAttachmentRef",
        "audioFileUrl",
        "audioFileType",
        "audioAttachmentRef"
    )
}
