package app.graphql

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

    override fun a(): com.google.android.material.navigation.i_2<Route> = e2.c_2.c(RouteResponseAdapter)

    /**
     * Writes the single input variable under the name used in the query text.
     */
    override fun d(writer: i2.f, customScalarAdapters: e2.h_2) {
        writer.d0("input")
        e2.c_2.c(TypeAdapters.userIdInputAdapter)
            .m(writer, customScalarAdapters, input)
    }
}
