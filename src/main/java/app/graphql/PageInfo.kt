/*
 * Paging flag of a route folder page: whether another page follows.
 */
package app.graphql

data class PageInfo(
    val hasNextPage: Boolean
)
