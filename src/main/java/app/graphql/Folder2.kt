/*
 * Holds one folder of a route summary, with createdAt and updatedAt kept untyped as Any.
 */
package app.graphql

data class Folder2(
    val id: Int,
    val routeCount: Int,
    val createdAt: Any,
    val updatedAt: Any,
    val name: String
) {
    // Hashed and printed as id, name, routeCount, createdAt, updatedAt
    override fun hashCode(): Int {
        // Uses the same five properties as the generated equals, so equal folders still hash
        // alike; only the mixing order differs.
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + routeCount.hashCode()
        result = result * 31 + createdAt.hashCode()
        result = result * 31 + updatedAt.hashCode()
        return result
    }

    override fun toString(): String =
        "Folder(id=$id, name=$name, routeCount=$routeCount, createdAt=$createdAt, updatedAt=$updatedAt)"
}
