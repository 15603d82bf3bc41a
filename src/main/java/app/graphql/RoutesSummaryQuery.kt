/*
 * Describes the RoutesSummary query, which sends one RoutesInput filter and reads one page of
 * route summaries. Each route comes with its folders and only the ids of its stops, plus a flag
 * telling whether another page exists. RoutesDataAdapter2 parses the response into RoutesData2,
 * and two queries are equal when their inputs are equal.
 */
package app.graphql

import app.graphql.adapter.RoutesDataAdapter2
import app.network.adapter.TypeAdapters
import app.route.api.RoutesInput
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

class RoutesSummaryQuery(
    val input: RoutesInput,
) : Query<RoutesData2> {
    override fun id(): String = "50509910148b1d82645ec03870c82122dc1d911c3ea383b7d78e2b9bfa672f20"

    override fun document(): String =
        "query RoutesSummary(${'$'}input: APIRoutesInput!) { routes(input: ${'$'}input) { data { id name description createdAt updatedAt travelLengthMeters isRecorded hazmatProfileId routeType folders { id name routeCount createdAt updatedAt } stops { id } } pageInfo { hasNextPage } } }"

    override fun name(): String = "RoutesSummary"

    override fun rootField() = operationRootField("Query")

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("input")
        // routeFilterInputAdapter writes the RoutesInput as the APIRoutesInput object that the
        // document declares as non-null.
        TypeAdapters.routeFilterInputAdapter.obj().toJson(writer, customScalarAdapters, input)
    }

    override fun adapter() = RoutesDataAdapter2.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoutesSummaryQuery) return false
        if (input != other.input) return false
        return true
    }

    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = "RoutesSummaryQuery(input=$input)"
}
