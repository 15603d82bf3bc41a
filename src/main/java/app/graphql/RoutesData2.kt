package app.graphql


/**
 * Holds the single routes field that the Routes query selects.
 */
data class RoutesData2(
    val routes: RoutesResult
) : r_2 {
    override fun toString(): String = "Data(routes=$routes)"
}
