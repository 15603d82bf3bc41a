/*
 * Screen for searching by address. In onCreate it obtains its own view model, the activity-wide
 * view model and a results adapter. onCreateView inflates the layout and subscribes observers to
 * the view lifecycle, and onDestroyView removes them. onViewCreated wires the list, the recents
 * title, the done button and the search field.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.address

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.SearchFieldTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers.FolderCustomMarkerObserver
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsAdapter
import app.databinding.MainListBinding

class SearchByAddressFragment : BaseFragment() {
    /**
     * Public because AddressClickListener, AddressItemCallback and AddressObserver all reach it
     * through the fragment.
     */
    lateinit var viewModel: SearchByAddressViewModel
    private lateinit var activityViewModel: BaseActivityViewModel

    /**
     * binding and adapter are public so AddressObserver can fill the list and set the subtitle.
     */
    lateinit var binding: MainListBinding
    lateinit var adapter: SearchResultsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[SearchByAddressViewModel::class.java]
        // Scoped to the activity, so folderListState is the instance shared by every fragment of
        // that activity.
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]

        // Built once per fragment instance; tapping a row calls AddressItemCallback.
        adapter = SearchResultsAdapter(AddressItemCallback(this), MarkerType.ADDRESS, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainListBinding.inflateSearchByAddress(inflater, container)

        // Observers are bound to viewLifecycleOwner so that updates stop when the view is
        // destroyed, while the fragment itself lives on.
        viewModel.errorEvent.observe(viewLifecycleOwner, AddressObserver(this, 0))
        viewModel.results.observe(viewLifecycleOwner, AddressObserver(this, 1))
        viewModel.loading.observe(viewLifecycleOwner, AddressObserver(this, 2))
        // selectedState is drawn by FolderCustomMarkerObserver with kind 4 and the binding, not by
        // AddressObserver.
        viewModel.selectedState.observe(viewLifecycleOwner, FolderCustomMarkerObserver(4, binding, this))
        viewModel.navigationIntent.observe(viewLifecycleOwner, AddressObserver(this, 3))

        // AddressObserver kind 4 takes its default branch and re-posts each value into
        // selectedState, which then reaches the observer registered above.
        activityViewModel.folderListState.observe(viewLifecycleOwner, AddressObserver(this, 4))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removal runs after super.onDestroyView while viewLifecycleOwner is still readable,
        // clearing the same six streams subscribed in onCreateView.
        activityViewModel.folderListState.removeObservers(viewLifecycleOwner)
        viewModel.errorEvent.removeObservers(viewLifecycleOwner)
        viewModel.results.removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        viewModel.selectedState.removeObservers(viewLifecycleOwner)
        viewModel.navigationIntent.removeObservers(viewLifecycleOwner)
        // The adapter outlives the view, so it is detached from the old list here.
        binding.recyclerView.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsetTop(view)

        // The primary button reads as done but opens the state picker through kind 1 below.
        binding.primaryButton.text = getString(R.string.button_done)

        binding.recyclerView.let {
            it.adapter = adapter

            val dividerItemDecoration = DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            ).apply {
                // The !! throws if the divider drawable cannot be loaded.
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)!!)
            }
            it.addItemDecoration(dividerItemDecoration)
        }

        val string = SpannableString(getString(R.string.search_address_recent_title))
        // The underline spans the whole text, from index 0 to its length, with no flags.
        string.setSpan(
            UnderlineSpan(),
            0,
            string.length,
            0
        )

        binding.titleView.apply {
            text = string
            // Kind 0: tapping the underlined recents title clears all recent searches.
            setOnClickListener(AddressClickListener(this@SearchByAddressFragment, 0))
        }

        binding.primaryButton.apply {
            // Kind 1, like any non-zero kind, navigates to the state picker with the current
            // selected state.
            setOnClickListener(AddressClickListener(this@SearchByAddressFragment, 1))
        }

        (binding.toolbar as android.widget.EditText).addTextChangedListener(SearchFieldTextWatcher(this, 10))
    }
}
