package app.graphql

/**
 * Only one page of routes is held, with its pageInfo.
 */
data class RoutesResult(
    val data: ArrayList<RouteSummary2>,
    val pageInfo: PageInfo2
) {
    override fun toString(): String = "Routes(data=$data, pageInfo=$pageInfo)"
}
