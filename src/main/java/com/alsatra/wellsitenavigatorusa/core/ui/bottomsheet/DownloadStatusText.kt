package com.alsatra.wellsitenavigatorusa.core.ui.bottomsheet

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus

/**
 * The status line under a route's map download progress bar: the share done while downloading,
 * otherwise the status itself. [progress] runs from 0 to 1.
 */
fun DownloadStatusText(status: RouteTilesCombinedDownloadStatus?, progress: Float): TextResource =
    when (status) {
        RouteTilesCombinedDownloadStatus.DOWNLOADING -> TextResource.fromString("${(progress * 100).toInt()}%")
        RouteTilesCombinedDownloadStatus.PAUSED -> TextResource.fromStringRes(R.string.download_pop_up_pause_title)
        RouteTilesCombinedDownloadStatus.DOWNLOADED -> TextResource.fromStringRes(R.string.route_downloaded_success_banner)
        RouteTilesCombinedDownloadStatus.FAILED -> TextResource.fromStringRes(R.string.failed_to_start_download)
        else -> TextResource.fromStringRes(R.string.download_pop_up_calculating)
    }
