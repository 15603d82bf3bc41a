/*
 * Download result carrying the name of the successfully downloaded route.
 */
package download

data class ShowRouteDownloadSuccess(
    val routeName: String
) : DownloadStatusResult
