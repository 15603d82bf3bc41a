package app.graphql

/**
 * The part of a recorded route that the RecordRoute query selects.
 */
data class RouteDetails(
    val id: Int,
    val name: String,
    val description: String?,
    val canNavigate: Boolean?
)
