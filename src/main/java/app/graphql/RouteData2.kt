/*
 * Summary of one route in a RouteConnection page; description, hazmatProfileId, preview, stops and
 * notes may be null, and createdAt and updatedAt are untyped Any values.
 */
package app.graphql

data class RouteData2(
    val id: kotlin.Int,
    val name: kotlin.String,
    val description: kotlin.String?,
    val createdAt: Any,
    val updatedAt: Any,
    val hazmatProfileId: kotlin.Int?,
    val travelLengthMeters: kotlin.Int,
    val preview: Preview?,
    val stops: List<StopSummary>?,
    val notes: List<Note>?
) {
    /**
     * Prints under the label Data1, not RouteData2.
     */
    override fun toString(): String =
        "Data1(id=$id, name=$name, description=$description, createdAt=$createdAt, updatedAt=$updatedAt, hazmatProfileId=$hazmatProfileId, travelLengthMeters=$travelLengthMeters, preview=$preview, stops=$stops, notes=$notes)"
}
