package zoom

/**
 * The geohash precision of the clusters the map shows at each camera zoom level; a zoom level
 * that is not listed uses the caller's default.
 */
object ZoomPrecision {
    val zoomToPrecision: Map<Int, Int> = mapOf(
        0 to 1, 1 to 1, 2 to 1, 3 to 1,
        4 to 2, 5 to 2,
        6 to 3, 7 to 3,
        8 to 4,
        9 to 5, 10 to 5,
        11 to 6, 12 to 6, 13 to 6,
    )
}
