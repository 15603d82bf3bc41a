/*
 * A screen for searching by coordinates. It inflates its layout and wires validation watchers on
 * both inputs, a search button, a recents link and a results list to its view model. The view
 * model is created in onCreate, before any view exists, so the watchers and listeners set up in
 * onViewCreated can reach it. Recents from the view model fill the list adapter. Navigation
 * intents from the view model are sent out as broadcasts through the host activity.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.latlong

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import app.databinding.ProfileBinding

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers.FolderCustomMarkerObserver
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsAdapter

class SearchByLatLongFragment : BaseFragment() {

    lateinit var viewModel: SearchByLatLongViewModel

    lateinit var binding: ProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the same instance survives configuration
        // changes while the fragment lives.
        viewModel = ViewModelProvider(this)[SearchByLatLongViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the navigation observers tied to the destroyed view, so no intent is rebroadcast
        // for it.
        viewModel.navigator.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Reloads recents on every resume, for example after returning from another screen.
        viewModel.displayRecents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsetTop(view)

        binding.latitudeInput.addEditTextWatcher(LatLongTextWatcher(this, 0))
        binding.longitudeInput.addEditTextWatcher(LatLongTextWatcher(this, 1))

        binding.searchButton.setOnClickListener(LatLongClickListener(this, 1))

        val adapter = SearchResultsAdapter(LatLongResultHandler(this), MarkerType.LAT_LONG, false)
        binding.resultsList.adapter = adapter

        val decor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.item_decorator
                )!!
            )
        }
        binding.resultsList.addItemDecoration(decor)

        val recentsText = SpannableString(getString(R.string.recent_lat_long))
        // Underlines the whole string, from index 0 to its length, so the recents text reads as a
        // link.
        recentsText.setSpan(UnderlineSpan(), 0, recentsText.length, 0)
        binding.recentsLink.text = recentsText
        binding.recentsLink.setOnClickListener(LatLongClickListener(this, 0))

        // Both observers are bound to the view lifecycle, so they stop receiving updates once the
        // view is destroyed.
        viewModel.recents.observe(viewLifecycleOwner, FolderCustomMarkerObserver(5, adapter, this))
        viewModel.navigator.observe(viewLifecycleOwner, ActivityIntentObserver(this))
    }
}
