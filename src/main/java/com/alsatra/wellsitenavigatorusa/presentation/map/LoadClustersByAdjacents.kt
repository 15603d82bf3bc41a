/*
 * Does the same as loadClustersByAdjacentSet but takes the areas as a list. Local clusters from
 * findClustersInStatesAndAreas win when any exist. Otherwise, the online marker endpoint is called
 * only if an access token is stored. Each path sorts by SortMyCluster around latLng and keeps at
 * most clusterLimit.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.markers.SortMyCluster
import com.alsatra.wellsitenavigatorusa.data.entities.markers.toMyCluster
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository

internal suspend fun MapViewModel.loadClustersByAdjacents(
    locationRepository: MapMarkerRepository,
    adjacents: List<String>,
    precision: Int,
    offset: Int,
    latLng: LatLng,
    clusterLimit: Int
) {
    // offset and precision are forwarded unchanged, so paging depends entirely on the caller's
    // offset.
    val data = locationRepository.findClustersInStatesAndAreas(selectedStates, adjacents, precision, offset)
    if (data.isNotEmpty()) {
        clusters.value = data.sortedWith(
            SortMyCluster(
                latLng
            )
        ).take(clusterLimit)
    } else {
        // If no token is stored, nothing is fetched, and the empty local result becomes the
        // cluster list.
        val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
        if (accessToken != null) {
            // The argument in position six is 2 here, while the set-based variant passes 3.
            val response = onlineMarkerRepository.fetchOnlineMarkerData(
                accessToken,
                precision,
                latLng.latitude,
                latLng.longitude,
                getUserLayer() ?: "WELLS",
                2,
                "CLUSTER",
                layerFilterText
            )

            // The body is read again after this check, so the null-safe calls still guard a
            // missing data or clusters field.
            if (response.isSuccessful && response.body()?.success == true) {
                val onlineClusters =
                    response.body()?.data?.clusters?.data?.map { it.toMyCluster() }
                clusters.value = (onlineClusters ?: listOf()).sortedWith(
                    SortMyCluster(
                        latLng
                    )
                ).take(clusterLimit)

            } else clusters.value = data.sortedWith(
                SortMyCluster(
                    latLng
                )
            ).take(clusterLimit)
        } else clusters.value = data.sortedWith(
            SortMyCluster(
                latLng
            )
        ).take(clusterLimit)
    }
}
