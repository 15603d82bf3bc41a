package app.database.queries

/**
 * Row of `unpinned_custom_markers` (markerId is its customMarkerId column): a custom marker the
 * user has hidden from the map.
 */
data class UnpinnedCustomMarker(
    var markerId: Long = 0,
    var userId: Int = 0,
)
