package app.graphql.adapter

import app.graphql.Folder2
import app.graphql.RouteId
import app.graphql.RouteSummary2
import app.network.adapter.TypeAdapters
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RouteType

/**
 * Reads and writes one route summary object; the order of names in RESPONSE_NAMES fixes the index
 * each branch of fromJson matches, so adding or reordering a name means renumbering those
 * branches.
 */
object RouteAdapter3 : Adapter<RouteSummary2> {
    private val RESPONSE_NAMES =
        listOf("id", "name", "description", "createdAt", "updatedAt", "travelLengthMeters", "isRecorded", "hazmatProfileId", "routeType", "folders", "stops")

    /**
     * Fields may arrive in any order; a repeated key overwrites the earlier value. The loop ends
     * at the first key that matches none of the names.
     */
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
        // Each local starts as null so that, after the loop, null means the key never appeared (or
        // held JSON null for a nullable field).
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                5 -> travelLengthMeters = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                6 -> isRecorded = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> hazmatProfileId = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // routeType, folders and stops accept JSON null; inside the lists each element
                // must be non-null or reading fails.
                8 -> routeType = Adapters.nullable(TypeAdapters.routeTypeAdapter).fromJson(reader, customScalarAdapters)
                9 ->
                    folders = Adapters.nullable(Adapters.list(Adapters.nonNull(FolderAdapter)))
                        .fromJson(reader, customScalarAdapters)

                10 ->
                    stops = Adapters.nullable(Adapters.list(Adapters.nonNull(RouteIdAdapter)))
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Required fields that never arrived raise missingField instead of being defaulted;
        // description, hazmatProfileId, routeType, folders and stops stay null when absent.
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

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RouteSummary2
    ) {
        // Every field is written, including nullable ones, so a null value is written as JSON null
        // rather than being left out.
        writer.name("id")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("description")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        writer.name("travelLengthMeters")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.travelLengthMeters)
        writer.name("isRecorded")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isRecorded)
        writer.name("hazmatProfileId")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.hazmatProfileId)
        writer.name("routeType")
        Adapters.nullable(TypeAdapters.routeTypeAdapter).toJson(writer, customScalarAdapters, value.routeType)
        writer.name("folders")
        Adapters.nullable(Adapters.list(Adapters.nonNull(FolderAdapter))).toJson(writer, customScalarAdapters, value.folders)
        writer.name("stops")
        Adapters.nullable(Adapters.list(Adapters.nonNull(RouteIdAdapter))).toJson(writer, customScalarAdapters, value.stops)
    }
}
