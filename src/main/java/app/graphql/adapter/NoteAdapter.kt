/*
 * Converts one note object between JSON and the Note model for the Apollo runtime; the caller
 * opens and closes the object through obj(), as RouteAdapter2 does for each element of a route's
 * notes. fromJson collects ten fields by name into local nullables, in whatever order the keys
 * arrive, and only then requires id, title and geom. The geom value is handed to
 * NoteGeometryAdapter. toJson writes the same ten keys back in RESPONSE_NAMES order.
 */
package app.graphql.adapter

import app.graphql.Note
import app.graphql.NoteGeom
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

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

        // Each pass asks selectName for the next key's position in RESPONSE_NAMES. A repeated key
        // overwrites the earlier value, and any result outside 0..9 ends the object.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter and StringAdapter are the non-nullable adapters, so an explicit JSON
                // null for id or title fails here. An absent key is caught later, when the Note is
                // built.
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // For optional fields, an absent key and a JSON null both leave the value null.
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> geom = NoteGeometryAdapter.obj().fromJson(reader, customScalarAdapters)
                4 -> imageFileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> imageFileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> imageAttachmentRef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> audioFileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> audioFileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> audioAttachmentRef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // missingField throws, naming the field, when a required value never appeared. The seven
        // optional fields pass through as null.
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
     * Writes names and values only, without beginObject/endObject, so it must run through obj() or
     * inside an object the caller has opened. Null optional fields are written as JSON null rather
     * than left out, so all ten keys appear on each write.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Note) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("geom")
        NoteGeometryAdapter.obj().toJson(writer, customScalarAdapters, value.geom)
        writer.name("imageFileUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageFileUrl)
        writer.name("imageFileType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageFileType)
        writer.name("imageAttachmentRef")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageAttachmentRef)
        writer.name("audioFileUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.audioFileUrl)
        writer.name("audioFileType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.audioFileType)
        writer.name("audioAttachmentRef")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.audioAttachmentRef)
    }

    /**
     * A name's index here is the number its fromJson branch matches. Reordering or inserting names
     * without renumbering the when branches would store values in the wrong fields.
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
