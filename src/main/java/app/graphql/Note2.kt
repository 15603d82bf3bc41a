/*
 * A route note with a point location, a title, optional image and audio file references and a
 * description; toString prints it under the name Note.
 */
package app.graphql

data class Note2(
    val geom: NoteGeom2,
    val title: String,
    val id: Int,
    val imageFileType: String?,
    val imageFileUrl: String?,
    val audioFileType: String?,
    val audioFileUrl: String?,
    val description: String?
) {
    override fun toString(): String =
        "Note(geom=$geom, title=$title, id=$id, imageFileType=$imageFileType, imageFileUrl=$imageFileUrl, " +
            "audioFileType=$audioFileType, audioFileUrl=$audioFileUrl, description=$description)"
}
