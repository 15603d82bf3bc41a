package app.graphql

/**
 * One page of route folders.
 */
data class RoutesConnection(
    val data: List<Folder2>,
    val pageInfo: PageInfo
)
