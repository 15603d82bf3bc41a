/*
 * Immutable folder summary holding its name, a stored route count and timestamps.
 */
package app.cache.local

data class LocalRouteFolder(
    val id: Long,
    val name: String,
    val routeCount: Int,
    val createdAt: Long,
    val updatedAt: Long
)
