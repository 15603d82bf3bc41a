/*
 * Download result carrying the route name for the download-failed dialog.
 */
package download

data class ShowRouteDownloadFailedDialog(
    val routeName: String
) : DownloadStatusResult
