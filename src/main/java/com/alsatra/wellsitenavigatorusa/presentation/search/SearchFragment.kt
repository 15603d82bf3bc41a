/*
 * Runs the search tab: a results list, an empty state and a warning line, driven by a
 * fragment-scoped SearchViewModel and the activity-wide BaseActivityViewModel. onCreate builds
 * both view models, onCreateView registers a SearchFragmentObserver for each of their LiveData
 * streams and inflates the binding, and onViewCreated wires the adapter, divider, click listeners
 * and text watchers. These helper objects hold the fragment and reach back into its public fields
 * and the two view-state methods at the end. onResume asks the activity model whether the selected
 * layer is downloaded and passes the answer to SearchFragmentCallback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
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
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsAdapter
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabBroadcastFragment
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs

import app.databinding.FragmentSearchBinding as ToolbarBinding

open class SearchFragment : TabBroadcastFragment() {

    /**
     * Final and fixed to SEARCH, so a subclass can replace the view model but not the tab value.
     */
    final override val tab: Tabs get() {
        return Tabs.SEARCH
    }

    /**
     * Called once from onCreate and open so a subclass can supply another SearchViewModel; the
     * default is scoped to this fragment, so it survives configuration changes but not the
     * fragment's removal.
     */
    open fun createViewModel(): SearchViewModel {
        return ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    /**
     * Read by SearchFragmentCallback for the download-banner session count; it is opened through
     * the application singleton at construction, so it does not need the fragment to be attached.
     */
    val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * Set when onCreateView inflates the layout and cleared in onDestroyView; every view access
     * goes through binding?.run, so calls outside that window do nothing.
     */
    var binding: FragmentSearchBinding? = null

    val toolbarBinding get() = binding

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SearchViewModel

    /**
     * Scoped to the activity, so any other component that asks the activity's ViewModelProvider
     * for this class shares the same instance and its state.
     */
    lateinit var activityViewModel: BaseActivityViewModel

    /**
     * Created in onViewCreated only when null; onDestroyView nulls it, so each new view gets a new
     * adapter.
     */
    var adapter: SearchResultsAdapter? = null

    var dialog: AlertDialog? = null

    /** While set, typing only updates the empty state; the search runs when asked for. */
    var isLiveSearchDisabled = false

    /** Set once the first visit has put the focus on the search input. */
    var isSearchInputFocused = false

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        activityViewModel = ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Each observer is bound to viewLifecycleOwner, so delivery follows the view rather than
        // the fragment; the integer separates the observers, which all share one class.
        viewModel.searchResults.observe(viewLifecycleOwner, SearchFragmentObserver(this, 2))
        viewModel.isLoading.observe(viewLifecycleOwner, SearchFragmentObserver(this, 9))
        viewModel.isEmpty.observe(viewLifecycleOwner, SearchFragmentObserver(this, 3))
        viewModel.noResults.observe(viewLifecycleOwner, SearchFragmentObserver(this, 4))
        viewModel.errorMessage.observe(viewLifecycleOwner, SearchFragmentObserver(this, 5))
        viewModel.selectedResult.observe(viewLifecycleOwner, SearchFragmentObserver(this, 6))
        viewModel.layerDownloadState.observe(viewLifecycleOwner, SearchFragmentObserver(this, 7))
        viewModel.navigateToMap.observe(viewLifecycleOwner, SearchFragmentObserver(this, 8))
        viewModel.searchFocused.observe(viewLifecycleOwner, SearchFragmentObserver(this, 11))
        viewModel.firstTimeInSearchScreen.observe(viewLifecycleOwner, SearchFragmentObserver(this, 10))

        activityViewModel.folderListState.observe(viewLifecycleOwner, SearchFragmentObserver(this, 12))
        activityViewModel.selectedLayerChanges.observe(viewLifecycleOwner, SearchFragmentObserver(this, 0))
        activityViewModel.layerChanges.observe(viewLifecycleOwner, SearchFragmentObserver(this, 1))

        binding?.run {
            rightHolder.binding.searchInput.addTextChangedListener(SearchTextWatcher(this@SearchFragment, this, 1))
        }
        // Called before the view exists; results arrive through the searchResults observer above
        // once the view lifecycle is started.
        viewModel.refreshResults()
        // Inflates without a parent and returns the layout root as the fragment's view; binding is
        // stored first so onViewCreated can use it.
        return FragmentSearchBinding.inflate(inflater, null, false).run {
            binding = this
            return@run root
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the list before both references are dropped.
        binding?.groupView?.adapter = null
        adapter = null
        activityViewModel.folderListState.removeObservers(viewLifecycleOwner)
        activityViewModel.selectedLayerChanges.removeObservers(viewLifecycleOwner)
        viewModel.searchResults.removeObservers(viewLifecycleOwner)
        viewModel.selectedResult.removeObservers(viewLifecycleOwner)
        viewModel.isLoading.removeObservers(viewLifecycleOwner)
        viewModel.noResults.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.layerDownloadState.removeObservers(viewLifecycleOwner)
        viewModel.navigateToMap.removeObservers(viewLifecycleOwner)
        viewModel.firstTimeInSearchScreen.removeObservers(viewLifecycleOwner)
        // Cleared last so the adapter detach above can still reach the list.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so whatever the view model records about downloaded layers is
        // rechecked each time the tab returns.
        viewModel.setHasLayersDownloaded()

        // Kind 0 applies the banner-session rule in SearchFragmentCallback, which shows or hides
        // the activity progress indicator.
        activityViewModel.isSelectedLayerDownloaded(SearchFragmentCallback(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            applyWindowInsetTop(view)
            adapter =
                adapter ?: SearchResultsAdapter(SearchResultsCallback(this@SearchFragment), MarkerType.API_MARKER, true)

            groupView.adapter = adapter
            // The list is new with each inflated view, so adding a divider here does not stack
            // decorations; the !! throws if the divider drawable cannot be loaded.
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
            groupView.addItemDecoration(divider)

            // The span runs from 0 to the full length, underlining the whole string.
            val why = SpannableString(getString(R.string.why))
            why.setSpan(UnderlineSpan(), 0, why.length, 0)
            firstView.text = why

            // Kinds 0, 5, 1 and 6 keep the four click targets apart inside the one
            // SearchClickListener class.
            firstView.setOnClickListener(SearchClickListener(this@SearchFragment, 0))
            thirdView.setOnClickListener(SearchClickListener(this@SearchFragment, 5))

            rightHolder.binding.clearButton.setOnClickListener(SearchClickListener(this@SearchFragment, 1))
            leftHolder.setOnClickListener(SearchClickListener(this@SearchFragment, 6))
            leftHolder.text = getString(R.string.cancel)

            // Watcher kind 0 receives both the fragment and this binding, so it can reach the
            // input and the views directly.
            rightHolder.binding.searchInput.addTextChangedListener(SearchTextWatcher(this@SearchFragment, this, 0))
        }
    }

    /**
     * Shows secondView only when the input has focus and noResults is exactly false; null or true
     * hides it. With focus and the text "oil", it shows the no-results warning formatted with
     * "oil"; with focus and empty text, it prompts for a search term.
     */
    fun updateEmptyView(noResults: Boolean?, hasFocus: Boolean) {
        binding?.run {
            val warningMessage = secondView
            if (hasFocus && noResults == false) {
                warningMessage.visibility = View.VISIBLE
                val searchText = rightHolder.binding.searchInput.text.toString()
                warningMessage.text =
                    if (searchText.isEmpty()) getString(R.string.enter_search_term) else getString(
                        R.string.no_results_warning, searchText
                    )
            } else {
                warningMessage.visibility = View.GONE
            }
        }
    }

    /**
     * Switches between two states: when isEmpty is true, the empty_state image and text with
     * firstView shown; otherwise the search image and text with firstView gone.
     */
    fun showEmptyQueryState(isEmpty: Boolean) {
        binding?.run {
            val privacy = firstView
            val emptyTextView = fourthView
            val emptyImageView = imageView
            if (isEmpty) {
                emptyImageView.setImageResource(R.drawable.empty_state)
                emptyTextView.text = getString(R.string.empty_text)
                privacy.visibility = View.VISIBLE
            } else {
                emptyImageView.setImageResource(R.drawable.empty_search_blue)
                emptyTextView.text = getString(R.string.nosearch_text)
                privacy.visibility = View.GONE
            }
        }
    }
}
