/*
 * Describes the GetUpdatedRouteIds GraphQL query. It sends a list of GetUpdatedRouteIdsInput items
 * and reads back the deleted and current route id lists through UpdatedRouteIdsQueryAdapter. The
 * list is the only variable, and it is also the only thing equals and hashCode compare, element by
 * element.
 */
package app.graphql

import app.graphql.adapter.UpdatedRouteIdsQueryAdapter
import app.network.adapter.TypeAdapters
import app.route.api.GetUpdatedRouteIdsInput
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.json.JsonWriter

class GetUpdatedRouteIdsQuery(
    val payload: ArrayList<GetUpdatedRouteIdsInput>,
) : Query<GetUpdatedRouteIdsData> {
    override fun id(): String = "2f9ab6bb681791f85f3c1ee2b11e9b2ed4533b71449d67c54a0aa3f37754475c"

    override fun document(): String =
        "query GetUpdatedRouteIds(${'$'}payload: [GetUpdatedRouteIdsInput!]!) { getUpdatedRouteIds(payload: ${'$'}payload) { deletedRouteIds routeIds } }"

    override fun name(): String = "GetUpdatedRouteIds"

    override fun rootField() = operationRootField("Query")

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("payload")
        // routeLastUpdatedAdapter writes each element and list() wraps them in a JSON array. An
        // empty payload is therefore sent as [] rather than left out, which the non-null list type
        // in the document allows.
        TypeAdapters.routeLastUpdatedAdapter.obj().list().toJson(writer, customScalarAdapters, payload)
    }

    override fun adapter() = UpdatedRouteIdsQueryAdapter.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetUpdatedRouteIdsQuery) return false
        if (payload != other.payload) return false
        return true
    }

    override fun hashCode(): Int = payload.hashCode()

    override fun toString(): String = "GetUpdatedRouteIdsQuery(payload=$payload)"
}
