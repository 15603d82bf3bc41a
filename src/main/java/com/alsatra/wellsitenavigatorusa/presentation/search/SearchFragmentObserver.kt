/*
 * Routes the search screen's LiveData emissions to one handler per source, where the index fixed
 * at construction picks which branch of onChanged runs. Each branch casts the value to the type
 * its source emits and then drives the fragment, its view model, the activity view model or the
 * navigation controllers. The branches share mutable state on the fragment: the dialog field, the
 * toolbar binding and the adapter, plus the static pinned list in SearchResultsAdapter. Where a
 * search is restarted, resetSearch is always called on the view model before search,
 * forceRefreshSearch or showDefaultResults.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import helpers.FragmentHelper

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.lifecycle.Observer

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.SearchToolbar
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsAdapter

import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable

import androidx.navigation.fragment.NavHostFragment as Navigation

import androidx.navigation.NavDirections

import appcontext.AppContextProvider


/**
 * Observes the search screen's LiveData sources; [index] selects which source this instance handles.
 */
class SearchFragmentObserver(
    private val fragment: SearchFragment,
    private val index: Int
) : Observer<Any?> {

    /**
     * The value is cast per branch, so observing a source whose value type differs from what the
     * branch expects throws ClassCastException on the first emission.
     */
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                // With live search disabled this emission is ignored; nothing is reset or
                // refreshed.
                if (!fragment.isLiveSearchDisabled) {
                    val viewModel = fragment.viewModel
                    viewModel.resetSearch()
                    // Null or blank text shows the default results instead of searching for an
                    // empty query.
                    if (!viewModel.currentSearchText.isNullOrBlank()) {
                        viewModel.forceRefreshSearch()
                    } else {
                        viewModel.showDefaultResults()
                    }
                    // The activity model is refreshed after the fragment's model has been reset
                    // and refreshed.
                    fragment.activityViewModel.refresh()
                }
            }
            1 -> {
                val filter = value as String?
                fragment.activityViewModel.setSearchCallback(SearchFragmentCallback(fragment, 1))
                val viewModel = fragment.viewModel
                // The filter is assigned before the reset and search calls below, so they run
                // after it has been stored.
                viewModel.searchFilter = filter
                viewModel.resetSearch()
                if (!viewModel.currentSearchText.isNullOrBlank()) {
                    viewModel.search(viewModel.currentSearchText)
                } else {
                    viewModel.showDefaultResults()
                }
                // With live search on, the same text is then also force-refreshed, or the default
                // results shown again, after the branch above.
                if (!fragment.isLiveSearchDisabled) {
                    val currentViewModel = fragment.viewModel
                    if (!currentViewModel.currentSearchText.isNullOrBlank()) {
                        currentViewModel.forceRefreshSearch()
                    } else {
                        currentViewModel.showDefaultResults()
                    }
                }
            }
            2 -> {
                val markers = value as List<SearchListable>?
                if (markers != null) {
                    // The task is passed to the adapter along with the list; for example, five
                    // markers are submitted, the empty view is told the list is not empty, and 5
                    // is posted.
                    fragment.adapter?.submitList(markers, SearchScreenTask(fragment, 1))
                    val isEmpty = markers.isEmpty()
                    fragment.updateEmptyView(
                        fragment.viewModel.isLoading.value,
                        isEmpty
                    )
                    // postValue hands the count to the LiveData asynchronously rather than setting
                    // it in place.
                    fragment.activityViewModel.resultCount.postValue(markers.size)
                } else {
                    fragment.activityViewModel.resultCount.postValue(0)
                }
            }
            3 -> {
                // The pinned list is a static field shared by every adapter instance, so all rows
                // are redrawn because any of them may change.
                SearchResultsAdapter.PINNED_MARKERS = value as List<String>
                fragment.adapter?.notifyDataSetChanged()
            }
            4 -> {
                fragment.showEmptyQueryState((value as Boolean?)!!)
            }
            5 -> {
                val show = value as Boolean
                // Any dialog already showing is dismissed and cleared first, so this branch leaves
                // at most one dialog on the fragment.
                if (show) {
                    fragment.dialog?.dismiss()
                    fragment.dialog = null
                    val dialogBinding = SearchDialogBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                    dialogBinding.closeButton.setOnClickListener(SearchClickListener(fragment, 2))
                    val actionButton = dialogBinding.actionButton
                    // The button's label and listener depend on the login state: listener 3 when
                    // logged in, listener 4 otherwise.
                    if (fragment.viewModel.isLoggedIn) {
                        actionButton.text = actionButton.context.getString(2132082984)
                        actionButton.setOnClickListener(SearchClickListener(fragment, 3))
                    } else {
                        actionButton.text = actionButton.context.getString(2132083318)
                        actionButton.setOnClickListener(SearchClickListener(fragment, 4))
                    }
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder.setView(dialogBinding.root)
                    // Not cancelable, so back presses and outside taps do not close it; only its
                    // buttons or a false emission do.
                    builder.setCancelable(false)
                    fragment.dialog = builder.create()
                    fragment.dialog!!.show()
                } else {
                    fragment.dialog?.dismiss()
                    fragment.dialog = null
                }
            }
            6 -> {
                val directions = value as NavDirections?
                val activity = fragment.requireActivity()
                // An action of the search tab's own graph (the layer sheet) is taken within the tab.
                val tabNavController = Navigation.findNavController(fragment)
                // If the tab's current destination has no action with this id, getAction returns
                // null and the activity-level controller navigates instead.
                val navController = if (tabNavController.currentDestination?.getAction(directions!!.actionId) != null) tabNavController
                    else AppContextProvider.findNavController(activity)
                navController.navigate(directions!!)
            }
            7 -> {
                val intent = value as Intent?
                fragment.activity?.let {
                    // When the fragment is detached, activity is null and no broadcast is sent.
                    it.sendBroadcast(intent!!)
                }
            }
            8 -> {
                val state = value as State?
                fragment.toolbarBinding?.let { toolbarBinding ->
                    val leftHolder = toolbarBinding.leftHolder as Button
                    // A null state shows the default label text.
                    if (state != null) {
                        leftHolder.text = state.name
                    } else {
                        leftHolder.text = fragment.getString(R.string.state_list_default_text)
                    }
                    // The search is restarted with the text currently in the toolbar field, so
                    // results follow the newly selected state.
                    fragment.viewModel.resetSearch()
                    fragment.viewModel.search(
                        (toolbarBinding.rightHolder as SearchToolbar).binding.searchText.text.toString()
                    )
                }
            }
            9 -> {
                val loading = value as Boolean
                if (loading) {
                    fragment.toolbarBinding?.let { toolbarBinding ->
                        (toolbarBinding.rightHolder as SearchToolbar).binding?.let { searchBinding ->
                            val animation = searchBinding.loadingAnimation
                            // An animation that is already running is left alone rather than
                            // restarted; a repeat count of -1 makes it loop until cancelled.
                            if (!animation.isAnimating) {
                                animation.visibility = View.VISIBLE
                                animation.setAnimation("loading_gif.json")
                                animation.repeatCount = -1
                                animation.playAnimation()
                            }
                        }
                    }
                } else {
                    fragment.toolbarBinding?.let { toolbarBinding ->
                        (toolbarBinding.rightHolder as SearchToolbar).binding?.let { searchBinding ->
                            val animation = searchBinding.loadingAnimation
                            animation.cancelAnimation()
                            animation.visibility = View.GONE
                        }
                    }
                }
                // Once loading ends, the empty view shows whether the current results are null or
                // empty.
                if (!loading) {
                    val noResults = fragment.viewModel.results.value.isNullOrEmpty()
                    fragment.updateEmptyView(false, noResults)
                }
            }
            10 -> {
                if (value as Boolean) {
                    fragment.toolbarBinding?.let { toolbarBinding ->
                        (toolbarBinding.rightHolder as SearchToolbar).binding?.let { searchBinding ->
                            val searchText: View = searchBinding.searchText
                            searchText.requestFocus()
                            // Focus is requested at once and the task is posted to run later on
                            // the view's thread.
                            searchText.post(SearchScreenTask(fragment, 0))
                        }
                    }
                }
            }
            11 -> {
                val directions = value as NavDirections?
                val entry = Navigation.findNavController(fragment).currentBackStackEntry
                // Navigation happens only from one particular destination; from a second
                // particular destination the branch navigates to a fixed id, and from any other it
                // does nothing.
                if (entry != null && entry.destination.id == 2131428848) {
                    Navigation.findNavController(fragment).navigate(directions!!)
                } else {
                    val currentEntry = Navigation.findNavController(fragment).currentBackStackEntry
                    if (currentEntry != null && currentEntry.destination.id == 2131427526) {
                        Navigation.findNavController(fragment).navigate(2131427383, null)
                    }
                }
            }
            else -> {
                // Any index outside 0 to 11 lands here and posts the value as the selected state.
                val state = value as State?
                fragment.viewModel.selectedState.postValue(state)
            }
        }
    }

}
