package download

/**
 * What a route download ended with, for the UI to show: success, partial, incomplete, failed, or
 * failed for lack of storage.
 */
sealed interface DownloadStatusResult : app.util.sentinel.RouteListAction
