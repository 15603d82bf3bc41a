/*
 * Holds one custom folder row owned by a user; folderId defaults to 0.
 */
package app.database.queries

public data class CustomFolder2(
    public val folderId: Long = 0,
    public val name: String,
    public val onlineId: Int?,
    public val userId: Int,
)
