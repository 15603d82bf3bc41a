/*
 * One page of route summaries together with its paging information.
 */
package app.graphql

data class RoutesResult(
    val data: List<RouteSummary2>,
    val pageInfo: PageInfo
) {
    override fun toString(): String = "Routes(data=$data, pageInfo=$pageInfo)"
}
