/*
 * Converts a Note2 between JSON fields and the object. geom goes through PointGeometryAdapter
 * wrapped in obj(), title and id are required scalars, and the two file types, two file URLs and
 * the description are nullable strings. fromJson fills one local per key as selectName matches it,
 * so keys may arrive in any order and a repeated key keeps its last value. After the loop, geom,
 * title and id are checked in that order, and the first missing one ends the parse.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.NoteGeom2
import app.graphql.Note2

object MapFeatureAdapter : Adapter<Note2> {
    /**
     * Each name's position is the index that the when branches in fromJson dispatch on, from 0 for
     * geom to 7 for description, so inserting or reordering a name shifts every branch after it.
     */
    val RESPONSE_NAMES = listOf(
        "geom", "title", "id", "imageFileType", "imageFileUrl",
        "audioFileType", "audioFileUrl", "description"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Note2) {
        writer.name("geom")
        // obj() adds the braces around the geometry fields, which PointGeometryAdapter writes
        // without them.
        PointGeometryAdapter.obj().toJson(writer, customScalarAdapters, value.geom)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("imageFileType")
        // NullableStringAdapter writes a JSON null for a null value, so all eight keys are emitted
        // even when the optional values are absent.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageFileType)

        writer.name("imageFileUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageFileUrl)

        writer.name("audioFileType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.audioFileType)

        writer.name("audioFileUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.audioFileUrl)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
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
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> geom = PointGeometryAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> imageFileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> imageFileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> audioFileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> audioFileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For input carrying only geom and id, this check passes and the title check below stops
        // the parse, reporting title; the five nullable fields are never checked.
        if (geom == null) {
            missingField(reader, "geom")
            throw NullPointerException()
        }
        if (title == null) {
            missingField(reader, "title")
            throw NullPointerException()
        }
        if (id == null) {
            missingField(reader, "id")
            throw NullPointerException()
        }
        return Note2(geom, title, id, imageFileType, imageFileUrl, audioFileType, audioFileUrl, description)
    }

}
