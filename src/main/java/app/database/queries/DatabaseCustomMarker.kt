/*
 * Holds one custom marker row; id defaults to 0, and mainFolder is read as true from any nonzero
 * integer.
 */
package app.database.queries

public data class CustomMarker2(
    public val id: Long = 0,
    public val onlineId: Int?,
    public val name: String,
    public val latitude: Double,
    public val longitude: Double,
    public val order: Int,
    public val color: String,
    public val mainFolder: Boolean,
    public val status: Int,
)
