/*
 * Sends an edited route to the server. On success it replaces the matching entry in routesSource,
 * keeping the other entries and their order, so the mediator can refresh the shown list.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import timber.log.Timber
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.data.entities.navigation_record.EditRouteBody
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.asRecordRoute
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.launch

fun RoutesViewModel.editRoute(
    accessToken: String,
    id: Int,
    routeContent: EditRouteBody
) {
    viewModelScope.launch {
        try {
            val response = routeRepository.editRecordRoute(accessToken, id, routeContent)
            if (response.isSuccessful) {
                // A missing body or missing data ends the update without changing anything.
                val updateRouteData = response.body()?.data ?: return@launch
                // For example, ids [4, 7, 9] with response id 7 give [4, 7 (updated), 9]; if no
                // list is loaded, null is posted.
                val updatedItems = routesSource.value?.map {
                    if (it.id == updateRouteData.id) updateRouteData.asRecordRoute() else it
                }
                routesSource.postValue(updatedItems)
            }
        } catch (error: Exception) {
            // Thrown failures are only logged to Timber and Sentry, and unsuccessful HTTP
            // responses are ignored without any logging.
            Timber.tag("Route").e(error)
            SentryLogcatAdapter.e("RoutesViewModel", error.message.toString())
        }
    }
}
