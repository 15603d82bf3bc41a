package app.database.queries

/**
 * Row of `layers`: a map layer with its icon and whether the user shows it.
 */
data class LayerEntity(
    val id: String,
    val name: String,
    val description: String,
    val version: Int,
    val iconImage: ByteArray,
    val lastUpdated: Long?,
    val enabled: Boolean,
    val type: String,
)
