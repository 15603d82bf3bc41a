/*
 * Converts a GetUpdatedRouteIds, which carries two integer lists (deletedRouteIds and routeIds),
 * between JSON fields and the object. fromJson reads whichever key selectName matches, in any
 * order, and then requires both lists. UpdatedRouteIdsQueryAdapter wraps this adapter in obj() to
 * supply the enclosing braces.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.GetUpdatedRouteIds

object RouteIdsUpdateAdapter : Adapter<GetUpdatedRouteIds> {
    val RESPONSE_NAMES = listOf("deletedRouteIds", "routeIds")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUpdatedRouteIds) {
        writer.name("deletedRouteIds")
        IntAdapter.list().toJson(writer, customScalarAdapters, value.deletedRouteIds)

        writer.name("routeIds")
        IntAdapter.list().toJson(writer, customScalarAdapters, value.routeIds)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUpdatedRouteIds {
        var deletedRouteIds: List<Int>? = null
        var routeIds: List<Int>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An empty array such as [] yields an empty, non-null list, so a response with no
                // deleted routes still passes the check below.
                0 -> deletedRouteIds = IntAdapter.list().fromJson(reader, customScalarAdapters)
                1 -> routeIds = IntAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both keys are required: input carrying only routeIds: [4, 7] stops here and reports
        // deletedRouteIds.
        if (deletedRouteIds == null) {
            missingField(reader, "deletedRouteIds")
            throw NullPointerException()
        }
        if (routeIds == null) {
            missingField(reader, "routeIds")
            throw NullPointerException()
        }

        return GetUpdatedRouteIds(deletedRouteIds, routeIds)
    }
}
