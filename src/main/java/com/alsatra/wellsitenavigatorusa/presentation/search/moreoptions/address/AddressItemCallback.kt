/*
 * Receives a tapped search result from the results adapter and passes it on to the view model. An
 * entry with a position goes to onAddressSelected. One without a position goes to addressClicked
 * with id, name and description only.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.address

import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsCallbackEnum

class AddressItemCallback(
    private val fragment: SearchByAddressFragment
) : Function2<SearchListable, SearchResultsCallbackEnum, Unit> {

    override fun invoke(search: SearchListable, type: SearchResultsCallbackEnum) {
        // The result's id is passed to the view model as the address.
        val address = search.id
        val name = search.name
        val longAddress = search.description
        val lat = search.latitude
        val long = search.longitude

        // Both coordinates must be non-null; an entry with only one of them also goes to
        // addressClicked.
        if (lat != null && long != null) {
            fragment.viewModel.onAddressSelected(address, lat, long, name, longAddress)
        } else {
            fragment.viewModel.addressClicked(address, name, longAddress)
        }
    }
}
