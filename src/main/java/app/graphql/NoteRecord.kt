package app.graphql

/**
 * A note attached to a route, as returned by the Route query; geom is a GeoPoint, and
 * every file field may be absent.
 */
data class NoteRecord(
    val geom: GeoPoint,
    val title: String,
    val id: Int,
    val imageFileType: String?,
    val imageFileUrl: String?,
    val audioFileType: String?,
    val audioFileUrl: String?,
    val description: String?
) {
    override fun toString(): String =
        "Note(geom=$geom, title=$title, id=$id, imageFileType=$imageFileType, imageFileUrl=$imageFileUrl, audioFileType=$audioFileType, audioFileUrl=$audioFileUrl, description=$description)"
}
