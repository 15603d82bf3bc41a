/*
 * Holds one stored vehicle profile as plain data: a required name, optional hazardous-goods,
 * transport and tunnel settings, and nullable dimensions, weights and counts, with equality and
 * copying generated by the data class.
 */
package app.database.queries

/**
 * Only id is mutable and can be set after construction; other fields change only through copy, and
 * parameters without defaults, such as height or units, must be passed even when null.
 */
data class DatabaseHazmat(
    var id: Int = 0,
    
    val onlineId: Int? = null,
    
    val profileName: String,
    
    val shippedHazardousGoods: String?,
    
    val transportMode: String?,
    
    val isDefault: Boolean = false,
    
    val height: Double?,
    val grossWeight: Double?,
    val weightPerAxle: Double?,
    val weightPerAxleGroup: String? = null,
    val width: Double?,
    val length: Double?,
    val tunnelCategory: String?,
    val axleCount: Int?,
    val trailerAxleCount: Int?,
    val tiresCount: Int?,
    val category: String?,
    val trailerCount: Int?,
    val hovOccupancy: Int? = null,
    val licensePlate: String? = null,
    val speedCap: Int? = null,
    val type: String? = null,
    val units: String?
)
