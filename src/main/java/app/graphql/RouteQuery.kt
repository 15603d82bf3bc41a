package app.graphql

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapter.RouteResponseAdapter
import app.network.adapter.TypeAdapters
import app.route.api.RouteInput

data class RouteQuery(
    val input: RouteInput
) : e2.v_2<Route> {
    override fun name(): String = "Route"

    /**
     * Query text must select every field RouteResponseAdapter reads, in matching shape, or parsing
     * fails.
     */
    override fun c(): String =
        "query Route(\$input: APIRouteInput!) { route(input: \$input) { canNavigate name description travelTimeSeconds travelLengthMeters stops { order name id geom { type coordinates } } status preview { type coordinates } notes { geom { type coordinates } title id imageFileType imageFileUrl audioFileType audioFileUrl description } id } }"

    /**
     * Fixed identifier of this query text; it must be regenerated whenever the query string
     * changes.
     */
    override fun b(): String = "bd7d4dc076a6c17077f2082d3a545262a922337fad8c00e9a6e6c051b8b2d032"

    override fun a(): com.google.android.material.navigation.i_2<Route> = RouteResponseAdapter.obj()

    /**
     * Writes the single input variable under the name used in the query text.
     */
    override fun d(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        TypeAdapters.userIdInputAdapter.obj()
            .toJson(writer, customScalarAdapters, input)
    }
}
