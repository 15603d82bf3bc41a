/*
 * Fills the view model's clusters with at most clusterLimit entries for the selected states and
 * the given set of areas. Locally stored clusters are used first, and the server is asked only
 * when the local query finds none. Every outcome is sorted with SortMyCluster built from latLng
 * and then cut to clusterLimit.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.markers.SortMyCluster
import com.alsatra.wellsitenavigatorusa.data.entities.markers.toMyCluster
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository

/**
 * Converting adjacentsSet to a list means the set's iteration order becomes the order passed to
 * the repository.
 */
internal suspend fun MapViewModel.loadClustersByAdjacentSet(
    locationRepository: MapMarkerRepository,
    adjacentsSet: Set<String>,
    precision: Int,
    offset: Int,
    latLng: LatLng,
    clusterLimit: Int
) {
    val data = locationRepository.findClustersInStatesAndAreas(
        selectedStates,
        adjacentsSet.toList(),
        precision,
        offset
    )
    if (data.isNotEmpty()) {
        clusters.value = data.sortedWith(
            SortMyCluster(
                latLng
            )
        ).take(clusterLimit)
    } else {
        // data is empty on this branch, so each fallback below that reuses it leaves clusters as
        // an empty list.
        val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
        if (accessToken != null) {
            // This variant passes 3 in the position where loadClustersByAdjacents passes 2.
            val response = onlineMarkerRepository.fetchOnlineMarkerData(
                accessToken,
                precision,
                latLng.latitude,
                latLng.longitude,
                getUserLayer() ?: "WELLS",
                3,
                "CLUSTER",
                layerFilterText
            )

            // A null body counts as failure, and so does a success flag that is not true.
            if (response.isSuccessful && response.body()?.success == true) {
                val onlineClusters =
                    response.body()?.data?.clusters?.data?.map { it.toMyCluster() }
                // A null anywhere in the body chain gives an empty list instead of an error. For
                // example, 12 returned clusters with clusterLimit 5 keeps the first 5 after
                // sorting.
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
