package app.graphql.adapter

import androidx.credentials.f
import app.graphql.GetUpdatedRouteIds
import e2.Adapter
import e2.Adapters
import e2.CustomScalarAdapters
import i2.JsonReader
import i2.JsonWriter

/**
 * Maps two id lists: the ids of deleted routes and the ids of routes to refresh.
 */
object RouteIdsUpdateAdapter : Adapter<GetUpdatedRouteIds> {
    /**
     * Index 0 fills deletedRouteIds and index 1 fills routeIds in fromJson, so keep the list
     * order.
     */
    val RESPONSE_NAMES = listOf("deletedRouteIds", "routeIds")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUpdatedRouteIds) {
        writer.d0("deletedRouteIds")
        Adapters.a(
            Adapters.b
        ).L(writer, customScalarAdapters, value.deletedRouteIds)

        writer.d0("routeIds")
        Adapters.a(
            Adapters.b
        ).L(writer, customScalarAdapters, value.routeIds)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUpdatedRouteIds {
        var deletedRouteIds: ArrayList<Int?>? = null
        var routeIds: ArrayList<Int?>? = null

        while (true) {
            when (reader.Q0(RESPONSE_NAMES)) {
                // Individual list elements may be null because the element type is Int?. Only the
                // lists themselves are checked below.
                0 -> deletedRouteIds = Adapters.a(
                        Adapters.b
                ).A(reader, customScalarAdapters)
                1 -> routeIds = Adapters.a(
                        Adapters.b
                ).A(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both lists are required. An empty list passes, but a missing key throws.
        if (deletedRouteIds == null) {
            f.D(reader, "deletedRouteIds")
            throw NullPointerException()
        }
        if (routeIds == null) {
            f.D(reader, "routeIds")
            throw NullPointerException()
        }

        return GetUpdatedRouteIds(deletedRouteIds, routeIds)
    }
}
