/*
 * Turns a picked search result into a new route stop. The stop goes to the record-mode route-plan
 * view model when isRecordMode is set, and to the normal route-plan view model otherwise. Both
 * targets are nullable, so if the chosen one is null the pick does nothing.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop

import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.search.SearchViewModel

class SearchAddStopTabViewModel(
    app: WellsiteApplication,
    val routePlanViewModel: RoutePlanViewModel?,
    val recordRoutePlanViewModel: RecordRoutePlanViewModel?,
    val isRecordMode: Boolean
): SearchViewModel(app) {

    override fun goToLocation(item: SearchListable) {
        val itemId = item.id
        val itemLatitude = item.latitude
        val itemLongitude = item.longitude
        val itemName = item.name
        val itemDescription = item.description

        // The !! operators throw a NullPointerException when the item has no latitude or
        // longitude, before any view model is touched.
        val location = LatLng(itemLatitude!!, itemLongitude!!)
        if (isRecordMode) {
            // Items whose id is "0" still become stops but are not saved as recent searches.
            if (itemId != "0") {
                recordRoutePlanViewModel?.saveRecentSearch(itemName, location, itemId, itemDescription)
            }
            // The stop is added whatever the id, after the optional recent-search save.
            recordRoutePlanViewModel?.addStopFromLatLng(location, itemName)
        } else {
            if (itemId != "0") {
                routePlanViewModel?.saveRecentSearch(itemName, location, itemId, itemDescription)
            }
            routePlanViewModel?.addStopAtLatLng(location, itemName)
        }
    }
}
