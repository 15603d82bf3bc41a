/*
 * Converts one route object, read as an element of the connection's data list, between JSON and
 * RouteData2. Scalars are read directly. The preview, stops and notes values go to
 * RouteGeometryAdapter, StopAdapter and NoteAdapter, each wrapped in obj() so the child adapter
 * starts inside its own object. Required fields are checked only after the whole object is read,
 * so keys may arrive in any order.
 */
package app.graphql.adapter

import app.graphql.Note
import app.graphql.Preview
import app.graphql.RouteData2
import app.graphql.StopSummary
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RouteAdapter2 : Adapter<RouteData2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteData2 {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        // Holds whatever value AnyAdapter decodes for this key, with no conversion to a date type.
        // RouteData2 receives it untyped.
        var createdAt: Any? = null
        var updatedAt: Any? = null
        var hazmatProfileId: Int? = null
        var travelLengthMeters: Int? = null
        var preview: Preview? = null
        var stops: List<StopSummary>? = null
        var notes: List<Note>? = null

        // A repeated key overwrites the earlier value, and a selectName result outside 0..9 ends
        // the object.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                5 -> hazmatProfileId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> travelLengthMeters = IntAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets the whole preview be JSON null. If it is present, its type and
                // coordinates are still required by RouteGeometryAdapter.
                7 -> preview = RouteGeometryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // The wrappers work from the outside in: nullable() accepts a null array, list()
                // walks the array and obj() opens each element. So stops: null gives null, []
                // gives an empty list, and a null element inside the array fails.
                8 -> stops = StopAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                9 -> notes = NoteAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // createdAt, updatedAt and travelLengthMeters count as required, and an absent key makes
        // missingField throw. description, hazmatProfileId, preview, stops and notes may stay
        // null.
        return RouteData2(
            id = id ?: missingField(reader, "id"),
            name = name ?: missingField(reader, "name"),
            description = description,
            createdAt = createdAt ?: missingField(reader, "createdAt"),
            updatedAt = updatedAt ?: missingField(reader, "updatedAt"),
            hazmatProfileId = hazmatProfileId,
            travelLengthMeters = travelLengthMeters ?: missingField(reader, "travelLengthMeters"),
            preview = preview,
            stops = stops,
            notes = notes
        )
    }

    /**
     * Writes every key in RESPONSE_NAMES order, including null ones, and relies on obj() in
     * RoutesConnectionAdapter2 for the surrounding braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteData2) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        writer.name("hazmatProfileId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.hazmatProfileId)
        writer.name("travelLengthMeters")
        IntAdapter.toJson(writer, customScalarAdapters, value.travelLengthMeters)
        writer.name("preview")
        RouteGeometryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.preview)
        writer.name("stops")
        StopAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.stops)
        writer.name("notes")
        NoteAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.notes)
    }

    /**
     * Positions in this list must match the numbers in fromJson's when branches.
     */
    val RESPONSE_NAMES = listOf(
        "id",
        "name",
        "description",
        "createdAt",
        "updatedAt",
        "hazmatProfileId",
        "travelLengthMeters",
        "preview",
        "stops",
        "notes"
    )
}
