package app.graphql

/**
 * One page of route folders.
 */
data class RoutesConnection(
    val data: List<RouteSummary>,
    val pageInfo: PageInfo
)
