/*
 * Converts one route summary between JSON and RouteSummary2, collecting eleven keys in any order
 * and then checking the required ones. id, name, createdAt, updatedAt, travelLengthMeters and
 * isRecorded must be present. description, hazmatProfileId, routeType, folders and stops may be
 * missing or null. Folders go through FolderAdapter and stops through RouteIdAdapter, so each stop
 * is only an id object here, and RoutesConnectionAdapter3 applies this adapter to each element of
 * its data list.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.Folder2
import app.route.api.RouteId
import app.graphql.RouteSummary2
import app.network.adapter.TypeAdapters
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RouteType

object RouteAdapter3 : Adapter<RouteSummary2> {
    /**
     * The positions in this list are the indexes matched in the when below. Reordering the list
     * without the branches would store values in the wrong variables.
     */
    private val RESPONSE_NAMES =
        listOf("id", "name", "description", "createdAt", "updatedAt", "travelLengthMeters", "isRecorded", "hazmatProfileId", "routeType", "folders", "stops")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteSummary2 {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var createdAt: Any? = null
        var updatedAt: Any? = null
        var travelLengthMeters: Int? = null
        var isRecorded: Boolean? = null
        var hazmatProfileId: Int? = null
        var routeType: RouteType? = null
        var folders: List<Folder2>? = null
        var stops: List<RouteId>? = null
        // The loop reads one key per pass and ends at the first selectName result outside 0 to 10.
        // Repeated keys keep the last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                5 -> travelLengthMeters = IntAdapter.fromJson(reader, customScalarAdapters)
                6 -> isRecorded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // NullableIntAdapter lets hazmatProfileId be JSON null. Because the constructor
                // passes it through without missingField, an absent key also yields null.
                7 -> hazmatProfileId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // routeTypeAdapter comes from TypeAdapters. nullable() makes a JSON null produce a
                // null RouteType before that adapter is called.
                8 -> routeType = TypeAdapters.routeTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                9 ->
                    folders = FolderAdapter.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)

                // Stops are an array of objects, each carrying an id; for example,
                // [{"id":4},{"id":9}] becomes two RouteId values. A JSON null gives a null list.
                10 ->
                    stops = RouteIdAdapter.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Optional fields are passed on as read, so a missing key and an explicit null both end as
        // null.
        return RouteSummary2(
            id = id ?: missingField(reader, "id"),
            name = name ?: missingField(reader, "name"),
            description = description,
            createdAt = createdAt ?: missingField(reader, "createdAt"),
            updatedAt = updatedAt ?: missingField(reader, "updatedAt"),
            travelLengthMeters = travelLengthMeters ?: missingField(reader, "travelLengthMeters"),
            isRecorded = isRecorded ?: missingField(reader, "isRecorded"),
            hazmatProfileId = hazmatProfileId,
            routeType = routeType,
            folders = folders,
            stops = stops
        )
    }

    /**
     * Writes all eleven keys in RESPONSE_NAMES order. Null optional fields are written as JSON
     * null rather than left out.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RouteSummary2
    ) {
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
        writer.name("travelLengthMeters")
        IntAdapter.toJson(writer, customScalarAdapters, value.travelLengthMeters)
        writer.name("isRecorded")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isRecorded)
        writer.name("hazmatProfileId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.hazmatProfileId)
        writer.name("routeType")
        TypeAdapters.routeTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.routeType)
        writer.name("folders")
        FolderAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.folders)
        writer.name("stops")
        RouteIdAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.stops)
    }
}
