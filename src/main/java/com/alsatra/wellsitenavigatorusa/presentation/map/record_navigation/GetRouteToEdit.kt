/*
 * Suspends on the repository call and returns the raw Retrofit response, so the caller must check
 * isSuccessful and handle exceptions itself.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailResponse
import retrofit2.Response

suspend fun RoutesViewModel.getRouteToEdit(
    accessToken: String,
    id: Int,
): Response<RecordRouteDetailResponse> {
    return routeRepository.getRouteToEdit(accessToken, id)
}
