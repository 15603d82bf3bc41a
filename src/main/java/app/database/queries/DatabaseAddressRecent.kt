/*
 * Holds one recent address of a user, with its position and display text.
 */
package app.database.queries

public data class RecentAddress(
    public val id: Int,
    public val userId: Int,
    public val addressId: String,
    public val latitude: Double,
    public val longitude: Double,
    public val name: String,
    public val description: String,
)
