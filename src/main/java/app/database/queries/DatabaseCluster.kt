/*
 * Holds one cluster row: optional position, size and zoom, plus stateId and geoHash.
 */
package app.database.queries

public data class DatabaseCluster(
    public val latitude: Double?,
    public val longitude: Double?,
    public val stateId: String,
    public val size: Int?,
    public val geoHash: String,
    public val zoom: Int?,
)
