/*
 * Turns each edit of the search field into a search, or, when live search is disabled, only
 * updates the empty-query state. Both branches of the index run the same steps, so the index does
 * not change what the watcher does.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import helpers.FragmentHelper

import android.text.Editable

import com.alsatra.wellsitenavigatorusa.common.widgets.SearchToolbar
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher

import app.databinding.FragmentSearchBinding as ToolbarBinding

/**
 * Searches as the user types, unless live search is disabled for the fragment.
 */
class SearchTextWatcher(
    private val fragment: SearchFragment,
    private val binding: FragmentSearchBinding,
    private val index: Int
) : SimpleTextWatcher {

    override fun afterTextChanged(s: Editable?) {
        when (index) {
            0 -> {
                val text = s.toString()
                // With live search off, emptiness is read from the toolbar's field rather than
                // from s, so the empty-query state follows whatever the toolbar field holds.
                if (fragment.isLiveSearchDisabled) {
                    val sTextIsNullOrEmpty =
                        (binding.rightHolder as SearchToolbar).binding.searchText.text.isNullOrEmpty()
                    fragment.showEmptyQueryState(sTextIsNullOrEmpty)
                } else {
                    fragment.viewModel.search(text)
                }
            }
            else -> {
                val text = s.toString()
                if (fragment.isLiveSearchDisabled) {
                    val sTextIsNullOrEmpty =
                        (binding.rightHolder as SearchToolbar).binding.searchText.text.isNullOrEmpty()
                    fragment.showEmptyQueryState(sTextIsNullOrEmpty)
                } else {
                    fragment.viewModel.search(text)
                }
            }
        }
    }
}
