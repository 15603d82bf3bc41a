/*
 * Apollo query that fetches one route for a RouteInput. Apollo sends the text from document() with
 * the variables written by serializeVariables, then decodes the reply into a RouteResponse through
 * adapter(). The query's field selection mirrors the fields of Route, Stop and NoteRecord.
 */
package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapter.RouteResponseAdapter
import app.network.adapter.TypeAdapters
import app.route.api.RouteInput

data class RouteQuery(
    val input: RouteInput
) : Query<RouteResponse> {
    override fun name(): String = "Route"

    override fun rootField() = operationRootField("Query")

    /**
     * The backslashes stop Kotlin from interpolating the dollar signs, so the GraphQL variable
     * $input reaches the server as written.
     */
    override fun document(): String =
        "query Route(\$input: APIRouteInput!) { route(input: \$input) { canNavigate name description travelTimeSeconds travelLengthMeters stops { order name id geom { type coordinates } } status preview { type coordinates } notes { geom { type coordinates } title id imageFileType imageFileUrl audioFileType audioFileUrl description } id } }"

    override fun id(): String = "bd7d4dc076a6c17077f2082d3a545262a922337fad8c00e9a6e6c051b8b2d032"

    override fun adapter(): Adapter<RouteResponse> = RouteResponseAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The name input must match $input in the document; the value is then serialized by
        // TypeAdapters.userIdInputAdapter wrapped with obj().
        writer.name("input")
        TypeAdapters.userIdInputAdapter.obj()
            .toJson(writer, customScalarAdapters, input)
    }
}
