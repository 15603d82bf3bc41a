/*
 * Converts a created route object between JSON and CreateRoute. fromJson reads keys in any order
 * into local variables and builds the object once the reader reports no further listed key.
 * Required fields (name, travel time, travel length, id) go through missingField when absent.
 * description, canNavigate, stops, preview and notes may be absent or null and then stay null.
 * Nested stops, preview and notes are delegated to RouteStopAdapter2, GeoJsonGeometryAdapter and
 * MapFeatureAdapter, and toJson writes all nine keys, nulls included, in RESPONSE_NAMES order.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.CreateRoute
import app.graphql.Note2
import app.graphql.Preview2
import app.graphql.StopDetail

object CreateRouteInputAdapter : Adapter<CreateRoute> {
    /**
     * selectName returns the position of a key in this list, so the when branches in fromJson must
     * match this order. Adding a key means adding a branch with the same index.
     */
    private val RESPONSE_NAMES =
        listOf(
            "name",
            "description",
            "canNavigate",
            "travelTimeSeconds",
            "travelLengthMeters",
            "stops",
            "preview",
            "notes",
            "id"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRoute {
        var name: String? = null
        var description: String? = null
        var canNavigate: Boolean? = null
        var travelTimeSeconds: Int? = null
        var travelLengthMeters: Int? = null
        var stops: List<StopDetail>? = null
        var preview: Preview2? = null
        var notes: List<Note2>? = null
        var id: Int? = null
        // Each pass reads one key, and a key seen twice keeps its last value. Any selectName
        // result other than 0 to 8 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> canNavigate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> travelTimeSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> travelLengthMeters = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj() handles the braces of each stop and list() the array. nullable() turns a
                // JSON null into a null list rather than an error.
                5 ->
                    stops = RouteStopAdapter2.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)

                6 ->
                    preview = GeoJsonGeometryAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                7 ->
                    notes = MapFeatureAdapter.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)

                8 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, {"name":"A","travelTimeSeconds":60,"travelLengthMeters":900,"id":3} builds
        // a route with description, canNavigate, stops, preview and notes all null. Dropping id
        // instead makes missingField abort the read.
        return CreateRoute(
            name = name ?: missingField(reader, "name"),
            description = description,
            canNavigate = canNavigate,
            travelTimeSeconds = travelTimeSeconds ?: missingField(reader, "travelTimeSeconds"),
            travelLengthMeters = travelLengthMeters ?: missingField(reader, "travelLengthMeters"),
            stops = stops,
            preview = preview,
            notes = notes,
            id = id ?: missingField(reader, "id")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateRoute
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("canNavigate")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canNavigate)
        writer.name("travelTimeSeconds")
        IntAdapter.toJson(writer, customScalarAdapters, value.travelTimeSeconds)
        writer.name("travelLengthMeters")
        IntAdapter.toJson(writer, customScalarAdapters, value.travelLengthMeters)
        // The nullable wrappers write a null stops, preview or notes as an explicit JSON null; the
        // key is not omitted.
        writer.name("stops")
        RouteStopAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters, value.stops)
        writer.name("preview")
        GeoJsonGeometryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.preview)
        writer.name("notes")
        MapFeatureAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.notes)
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
