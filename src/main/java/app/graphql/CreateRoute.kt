/*
 * Holds the fields the CreateRoute mutation selects, in the same order as the mutation's query
 * text.
 */
package app.graphql

data class CreateRoute(
    val name: String,
    val description: String?,
    val canNavigate: Boolean?,
    val travelTimeSeconds: Int,
    val travelLengthMeters: Int,
    val stops: List<StopDetail>?,
    val preview: Preview2?,
    val notes: List<Note2>?,
    val id: Int
)
