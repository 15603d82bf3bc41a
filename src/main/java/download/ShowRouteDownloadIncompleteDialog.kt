/*
 * Download result carrying the route name for the incomplete-download dialog.
 */
package download

data class ShowRouteDownloadIncompleteDialog(
    val routeName: String
) : DownloadStatusResult
