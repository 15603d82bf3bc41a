/*
 * Download result carrying the route name for the storage-failure dialog.
 */
package download

data class ShowRouteDownloadFailedDueToStorageDialog(
    val routeName: String
) : DownloadStatusResult
