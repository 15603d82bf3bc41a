package app.graphql

import e2.r_2

/**
 * Nullable, so a delete can yield no result object.
 */
data class DeleteRouteData(
    val deleteRouteById: DeleteAudioFromNoteAction?
) : r_2 {
    override fun toString(): String = "Data(deleteRouteById=$deleteRouteById)"
}
