/*
 * Apollo query operation for navigation. It writes its NavigationInput as the $query variable,
 * sends the fixed document and operation id, and parses the reply through NavigationFieldAdapter
 * into NavigationField. Equality and hashing follow the input alone.
 */
package app.graphql

import app.graphql.adapter.NavigationFieldAdapter
import app.network.adapter.TypeAdapters
import app.route.api.NavigationInput
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Navigation for a route chosen by id or by stops, optionally rerouted from a location.
 */
class NavigationQuery(
    val query: NavigationInput,
) : Query<NavigationField> {
    /**
     * Fixed operation id paired with document(); Apollo sends it to identify this operation.
     */
    override fun id(): String = "f2afdcc9adcb1400effe68bce9f89583ee717c72d3fbb2ea2a212a511af8e0da"

    override fun document(): String =
        "query Navigation(${'$'}query: APINavigationInput!) { navigation(query: ${'$'}query) { travelTimeSeconds travelLengthMeters stops { name coordinates active type } preview { type coordinates } notes { geom { type coordinates } title id imageFileType imageFileUrl audioFileType audioFileUrl description } instructions connections hasRouteToFirstStop uuid rerouted reason } }"

    override fun name(): String = "Navigation"

    /**
     * Root field typed Query with no selections, built by operationRootField.
     */
    override fun rootField() = operationRootField("Query")

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The name matches the $query variable that the document declares, so the server binds the
        // value to it.
        writer.name("query")
        TypeAdapters.routeFilterAdapter.obj().toJson(writer, customScalarAdapters, query)
    }

    override fun adapter() = NavigationFieldAdapter.obj()

    /**
     * Two queries with equal input are equal, and hashCode uses the same field to keep the
     * equals/hashCode contract.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationQuery) return false
        return query == other.query
    }

    override fun hashCode(): Int = query.hashCode()

    override fun toString(): String = "NavigationQuery(query=$query)"
}
