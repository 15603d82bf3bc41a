package app.graphql

import e2.r_2

/**
 * Holds the single routes field that the Routes query selects.
 */
data class RoutesData2(
    val routes: RoutesResult
) : r_2 {
    override fun toString(): String = "Data(routes=$routes)"
}
