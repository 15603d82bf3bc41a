/*
 * Lists two actions for route downloads: start processing the queue, or stop.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route

enum class RouteDownloadAction {
    START_QUEUE_PROCESSING,
    STOP
}
