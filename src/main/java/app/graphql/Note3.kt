/*
 * Describes a note placed at a geometry, with optional image, audio and description.
 */
package app.graphql

data class Note3(
    val geom: Geometry2,
    val title: String,
    val id: Int,
    val imageFileType: String?,
    val imageFileUrl: String?,
    val audioFileType: String?,
    val audioFileUrl: String?,
    val description: String?
)
