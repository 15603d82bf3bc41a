/*
 * Lets a picked search result rerun the lat/long search by forwarding its coordinates to the
 * fragment's view model, named "lat, lng".
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.latlong

import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsCallbackEnum

class LatLongResultHandler(
    private val fragment: SearchByLatLongFragment
) : (SearchListable, SearchResultsCallbackEnum) -> Unit {

    override fun invoke(searchListable: SearchListable, enum: SearchResultsCallbackEnum) {
        val latitude = searchListable.latitude
        val longitude = searchListable.longitude

        // The callback kind is ignored, and a result without latitude or longitude throws here
        // from the !! assertions.
        fragment.viewModel.searchLatLong("$latitude, $longitude", latitude!!, longitude!!)
    }
}
