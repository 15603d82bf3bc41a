/*
 * Handles clicks on views of SearchByAddressFragment and acts only through that fragment's view
 * model. Opening the picker is routed through the errorEvent LiveData rather than a direct
 * navigate call.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.address

import android.view.View
import app.navigation.SelectStateDirections

// kind: 0 clears recent searches, else opens the state picker
class AddressClickListener(
    private val fragment: SearchByAddressFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.run {
            when (kind) {
                0 -> {
                    viewModel.clearAllRecents()
                }
                else -> {
                    // The current selectedState value, which may be null, is passed unchanged into
                    // the directions.
                    viewModel.selectedState.value.let {
                        val directions = SelectStateDirections(it)
                        // postValue hands the value to the main thread later; AddressObserver kind
                        // 0 then performs the navigation.
                        viewModel.errorEvent.postValue(directions) // Trigger event navigation
                    }
                }
            }
        }
    }
}
