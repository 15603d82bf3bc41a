/*
 * Adapts view-model handlers to one function type. Some branches pass a cast argument to a
 * view-model method and return its result. Others update view-model state such as busyState,
 * routesSource, checkingMarkers or navigationTrigger and return Unit. Each branch casts p1 without
 * a check, so the caller must pass the type its id expects or a cast fails.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import com.alsatra.wellsitenavigatorusa.data.entities.record_route.GeoJsonFeature as FeatureData
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRoute
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailResponse
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteResponse
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.asRecordRouteModel
import retrofit2.Response

// Shared callback for the view model; callbackId selects which handler runs
class RoutesViewModelCallback(
    private val viewModel: RoutesViewModel,
    private val callbackId: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (callbackId) {
            0 -> {
                val p1List = p1 as List<*>
                return viewModel.loadRoutesCallback(p1List as List<RecordRoute>)
            }

            1 -> {
                return viewModel.showShareError(p1 as Exception)
            }

            2 -> {
                // Wraps only the feature's geometry in a GeoJSON Feature object; no other field of
                // the feature is written.
                return "{\"type\":\"Feature\",\"geometry\":" + viewModel.serializeToJson((p1 as FeatureData).geometry) + "}"
            }

            3 -> {
                viewModel.busyState.value = false
            }

            4 -> {
                val p1dataRecordRouteResp = p1 as Response<RecordRouteResponse>
                if (p1dataRecordRouteResp.isSuccessful) {
                    // A missing body or data yields an empty list, so the routes source is
                    // replaced by an empty list; an unsuccessful response leaves it unchanged.
                    val recs = p1dataRecordRouteResp.body()?.data?.asRecordRouteModel()
                        ?: emptyList()
                    // Nothing runs this case; the list is kept in the server's order.
                    val entries = recs
                    viewModel.routesSource.value = entries
                }
            }

            5 -> {
                viewModel.checkingMarkers.value = false
            }

            6 -> {
                val p1dataRecordRouteDetailResp = p1 as Response<RecordRouteDetailResponse>
                // Busy is cleared before the success check, so a failed response also ends the
                // busy state but leaves navigationTrigger as it was.
                viewModel.busyState.value = false
                if (p1dataRecordRouteDetailResp.isSuccessful) {
                    val recs = p1dataRecordRouteDetailResp.body()?.data
                    viewModel.navigationTrigger.value = recs
                }
            }

            7 -> {
                viewModel.busyState.value = false
            }

            else -> {
                return viewModel.serializeToJson(p1)
            }
        }
        return Unit
    }
}
