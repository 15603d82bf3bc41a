/*
 * Apollo query operation for one recorded route. RouteInput goes out as the $input variable, and
 * RouteResponseAdapter2 reads the reply into RecordRouteData. Equality and hashing follow the
 * input alone.
 */
package app.graphql

import app.graphql.adapter.RouteResponseAdapter2
import app.network.adapter.TypeAdapters
import app.route.api.RouteInput
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Details of one recorded route.
 */
class RecordRouteQuery(
    val input: RouteInput,
) : Query<RecordRouteData> {
    override fun id(): String = "219628bb87a208defeb261d689dce0de315cef391aea6c13b1245bc5c026c215"

    /**
     * Selects only id, name, description and canNavigate, the fields of RouteDetails.
     */
    override fun document(): String =
        "query RecordRoute(${'$'}input: APIRouteInput!) { recordRoute(input: ${'$'}input) { id name description canNavigate } }"

    override fun name(): String = "RecordRoute"

    override fun rootField() = operationRootField("Query")

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Written under "input", the variable name that the document declares.
        writer.name("input")
        TypeAdapters.userIdInputAdapter.obj().toJson(writer, customScalarAdapters, input)
    }

    /**
     * The parsed recordRoute may be null when the server finds no route.
     */
    override fun adapter() = RouteResponseAdapter2.obj()

    /**
     * Queries with equal input are equal, and hashCode uses the same field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordRouteQuery) return false
        return input == other.input
    }

    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = "RecordRouteQuery(input=$input)"
}
