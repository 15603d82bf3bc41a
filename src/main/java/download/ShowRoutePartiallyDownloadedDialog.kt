/*
 * Download result with route name, id and per-tile-type results, element type unspecified.
 */
package download

data class ShowRoutePartiallyDownloadedDialog(
    val routeName: String,
    val routeId: String,
    val tileTypeDownloadResults: List<*>
) : DownloadStatusResult
