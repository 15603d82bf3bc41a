package app.graphql

/**
 * Top-level response holding one page of routes.
 */
data class RoutesData(
    val routes: RouteConnection
) : e2.r_2 {
    override fun toString(): String = "Data(routes=$routes)"
}
