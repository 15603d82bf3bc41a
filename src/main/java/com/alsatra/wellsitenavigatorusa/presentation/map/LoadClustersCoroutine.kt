/*
 * Fills the clusters state with at most clusterLimit clusters, sorted by SortMyCluster relative to
 * the given point. Local clusters for the selected states are used first. Only when there are none
 * is the online marker service queried in cluster mode, using the stored access token. An
 * exception is logged and skips the assignment.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber
import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.markers.SortMyCluster
import com.alsatra.wellsitenavigatorusa.data.entities.markers.toMyCluster
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository

suspend fun MapViewModel.loadClusters(
    locationRepository: MapMarkerRepository,
    precision: Int,
    latLng: LatLng,
    clusterLimit: Int
) {
    try {
        val data = locationRepository.findClustersInStates(precision, selectedStates)
        // No local clusters: ask the online service instead
        if (data.isEmpty()) {
            // Without a stored token, the online request is skipped and the empty local list is
            // assigned.
            preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)?.let {
                val response = onlineMarkerRepository.fetchOnlineMarkerData(
                    bearerToken = it,
                    zoom = precision,
                    lat = latLng.latitude,
                    lng = latLng.longitude,
                    layerIds = getUserLayer() ?: "WELLS",
                    mode = 1,
                    requestId = "CLUSTER",
                    ignoreStates = layerFilterText
                )

                if (response.isSuccessful) {
                    val clusters = response.body()

                    // An unsuccessful response or a false success flag falls through to the empty
                    // local result.
                    if (clusters != null && clusters.success) {
                        clusters.data?.clusters?.data?.map {
                            it.toMyCluster()
                        }?.let { source ->
                            source.sortedWith(
                                SortMyCluster(latLng)
                            )
                        }.also {
                            // A missing cluster list in the body still clears clusters to an empty
                            // list.
                            this@loadClusters.clusters.value = (it ?: emptyList()).take(clusterLimit)
                        }
                        // Returning here stops the empty local data from overwriting the online
                        // clusters.
                        return
                    }
                }
            }
        }
        data.sortedWith(SortMyCluster(latLng)).also {
            // With clusterLimit 3 and ten sorted clusters, only the first three are kept.
            clusters.value = it.take(clusterLimit)
        }
    } catch (e: java.lang.Exception) {
        Timber.tag("Cluster").e(e)
        e.printStackTrace()
    }
}
