/*
 * One page of RouteData2 items plus paging info; toString labels it Routes.
 */
package app.graphql

data class RouteConnection(
    val data: List<RouteData2>,
    val pageInfo: PageInfo
) {
    override fun toString(): String = "Routes(data=$data, pageInfo=$pageInfo)"
}
