package app.graphql


/**
 * Nullable, so a delete can yield no result object.
 */
data class DeleteRouteData(
    val deleteRouteById: DeleteAudioFromNoteAction?
) : r_2 {
    override fun toString(): String = "Data(deleteRouteById=$deleteRouteById)"
}
