/*
 * One observer class serves several LiveData streams of SearchByAddressFragment, and the kind
 * fixed at construction decides how the untyped value is cast and applied. Directions go to the
 * nav controller. Result lists go to the adapter, with a subtitle for the empty case. A Boolean
 * swaps the location button's icon and text. An Intent is broadcast through the activity, and any
 * other kind re-posts a State into selectedState. Each cast assumes the observed LiveData carries
 * that type, and a mismatch throws at runtime.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.address

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State

// kind: 0 navigation, 1 search results, 2 location mode, 3 outgoing intent, else selected state
class AddressObserver(
    private val fragment: SearchByAddressFragment,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                it as NavDirections

                fragment.findNavController().navigate(it)
            }
            1 -> {
                // A null list is ignored, so the previous list and subtitle stay on screen.
                it as List<SearchListable>?

                if (it != null) {
                    fragment.adapter.submitList(it)

                    if (it.isEmpty()) {
                        fragment.binding.subtitleView.visibility = View.VISIBLE

                        val searchText = (fragment.binding.toolbar as android.widget.EditText).text.toString()
                        // Example: for an empty result with an empty search field,
                        // search_address_empty is shown; with the text "elm", the not-found string
                        // is formatted with "elm".
                        val subtitleText = if (searchText.isEmpty())
                            fragment.getString(R.string.search_address_empty)
                        else
                            fragment.getString(R.string.search_address_not_found_for, searchText)
                        fragment.binding.subtitleView.text = subtitleText
                    } else {
                        fragment.binding.subtitleView.visibility = View.GONE
                    }
                }
            }
            2 -> {
                it as Boolean

                fragment.binding.apply {
                    // True shows the search icon, the associate text and the title; false restores
                    // the current-location icon and picker text and hides the title.
                    if (it) {
                        (secondaryButton as android.widget.ImageView).setImageResource(R.drawable.ic_search)
                        (contentView as android.widget.TextView).text = fragment.getString(R.string.current_location_associate)
                        titleView.visibility = View.VISIBLE
                    } else {
                        (secondaryButton as android.widget.ImageView).setImageResource(R.drawable.ic_current_location)
                        (contentView as android.widget.TextView).text = fragment.getString(R.string.current_location_picker)
                        titleView.visibility = View.GONE
                    }
                }
            }
            3 -> {
                it as Intent?

                fragment.activity?.sendBroadcast(it!!)
            }
            else -> {
                // The fragment registers kind 4 on the activity's folderListState, so each of its
                // values lands here and is forwarded to selectedState.
                it as State?

                fragment.viewModel.selectedState.postValue(it)
            }
        }
    }
}
