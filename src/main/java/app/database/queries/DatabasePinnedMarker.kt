/*
 * Holds one pin row; the defaults allow building an empty instance.
 */
package app.database.queries

data class DatabasePinnedMarker(
    var markerId: Int = 0,
    var layerId: String? = null,
    var userId: Int = 0
)
