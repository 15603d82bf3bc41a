package app.route.model

/**
 * Holds both the updated and the deleted route IDs.
 */
data class UpdatedAndDeletedRouteIds(
    val updatedIds: List<Int>,
    val deletedIds: List<Int>
)
