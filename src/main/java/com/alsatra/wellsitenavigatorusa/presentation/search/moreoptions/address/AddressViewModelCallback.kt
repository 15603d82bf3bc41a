/*
 * Turns results of asynchronous calls into SearchByAddressViewModel updates, with the kind
 * choosing the cast and the target. Updates go through postValue, so they can be invoked from a
 * background thread. The returned value is whatever the chosen branch yields.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.address

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.markers.PlaceAutocomplete
import com.alsatra.wellsitenavigatorusa.data.entities.recent.AddressRecent

// kind: 0 recents, 1 lookup failure, 2 results, else predictions
class AddressViewModelCallback(
    private val viewModel: SearchByAddressViewModel,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                // The list, which may be null, is passed through to postResults without casting
                // its elements.
                viewModel.postResults(it as List<*>?)
            }
            1 -> {
                // The exception is only type-checked; every failure posts the same generic
                // message.
                it as Exception

                viewModel.pendingEvent.postValue(viewModel.getApplication<android.app.Application>().getString(R.string.current_location_error_message_generic))
            }
            2 -> {
                it as List<*>?

                @Suppress("UNCHECKED_CAST")
                viewModel.results.postValue(it as List<AddressRecent>?)
            }
            else -> {
                // Unlike kind 2, null is not accepted here: the cast throws on a null argument.
                it as ArrayList<*>

                @Suppress("UNCHECKED_CAST")
                viewModel.predictions.postValue(it as ArrayList<PlaceAutocomplete>)
            }
        }
    }
}
