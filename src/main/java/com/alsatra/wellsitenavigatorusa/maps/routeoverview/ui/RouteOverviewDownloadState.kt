/*
 * Immutable, parcelable snapshot of route tile download progress, combined download status and
 * visibility flags for the route overview.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus

@Parcelize
data class RouteOverviewDownloadState(
    val progress: Float = 0f,
    val downloadStatus: RouteTilesCombinedDownloadStatus = RouteTilesCombinedDownloadStatus.NOT_DOWNLOADED,
    val downloadRouteVisible: Boolean = true,
    val routeDownloadBannerVisible: Boolean = false,
    val hiddenByUser: Boolean = false
) : Parcelable
