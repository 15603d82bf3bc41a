/*
 * Note with required id, title and point geom; the description and each image or audio URL, file
 * type and attachment reference may be null.
 */
package app.graphql

data class Note(
    val id: kotlin.Int,
    val title: kotlin.String,
    val description: kotlin.String?,
    val geom: NoteGeom,
    val imageFileUrl: kotlin.String?,
    val imageFileType: kotlin.String?,
    val imageAttachmentRef: kotlin.String?,
    val audioFileUrl: kotlin.String?,
    val audioFileType: kotlin.String?,
    val audioAttachmentRef: kotlin.String?
)
