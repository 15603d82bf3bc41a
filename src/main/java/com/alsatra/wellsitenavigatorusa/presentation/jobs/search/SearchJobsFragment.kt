/*
 * Shows a city search form. onCreate gets the JobsViewModel, onCreateView inflates the form layout
 * and builds the binding from views it looks up, and onViewCreated focuses the field, opens the
 * keyboard, and wires the list, observers and search triggers. The editor action and the toolbar
 * click both lead to performSearch, which sends the field's text to searchCity. Since viewModel
 * and binding are lateinit, onCreate and onCreateView must run before onViewCreated or
 * performSearch.
 */
package com.alsatra.wellsitenavigatorusa.presentation.jobs.search

import helpers.FragmentHelper

import androidx.viewbinding.ViewBindings as ViewLookup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.FormBinding2 as FormBinding
import app.jobs.ui.JobsAdapter

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import com.alsatra.wellsitenavigatorusa.presentation.jobs.JobsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabBroadcastFragment

import app.jobs.ui.JobsCallback
import app.jobs.ui.SearchActionListener

open class SearchJobsFragment : TabBroadcastFragment() {
    lateinit var viewModel: JobsViewModel
    lateinit var adapter: JobsAdapter
    lateinit var binding: FormBinding
    @JvmField var dialog: Dialog? = null

    /**
     * Always reports Tabs.MAP, whatever this screen shows.
     */
    final override val tab: Tabs
        get() = Tabs.MAP

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to this fragment keeps one view model for it across configuration
        // changes.
        viewModel = ViewModelProvider(this).get(JobsViewModel::class.java)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val v = inflater.inflate(R.layout.form, container, false)
        // Each required child is looked up by id, and a missing one fails at once with a
        // NullPointerException that names the resource.
        val recyclerView = ViewLookup.findChildViewById<View>(v, R.id.recycler_view) as RecyclerView?
        if (recyclerView == null) {
            val missingId = v.resources.getResourceName(R.id.recycler_view)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The root view is only checked, not kept; the binding's root is the inflated view itself.
        if (ViewLookup.findChildViewById<View>(v, R.id.root) as ConstraintLayout? == null) {
            val missingId = v.resources.getResourceName(R.id.root)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val buttons = ViewLookup.findChildViewById<View>(v, R.id.button) as FloatingActionButton?
        if (buttons == null) {
            val missingId = v.resources.getResourceName(R.id.button)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val editText = ViewLookup.findChildViewById<View>(v, R.id.edit_text) as EditText?
        if (editText == null) {
            val missingId = v.resources.getResourceName(R.id.edit_text)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val toolbar = ViewLookup.findChildViewById<View>(v, R.id.toolbar) as DefaultToolbar?
        if (toolbar == null) {
            val missingId = v.resources.getResourceName(R.id.toolbar)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The cast assumes the layout's top element is a ConstraintLayout, or it throws
        // ClassCastException.
        val root = v as ConstraintLayout
        val text2 = FormBinding(root, recyclerView, buttons, editText, toolbar)
        // onViewCreated and performSearch read the binding from this field.
        binding = text2
        return root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus comes before showing the keyboard, so typing goes straight into the field.
        binding.editText.requestFocus()
        FragmentHelper.setKeyboardVisible(this, true)
        // This binding keeps the toolbar in button and the search button in toolbar.
        (binding.button as DefaultToolbar).setTitle(getString(R.string.search_city))
        // Clicking the toolbar view runs performSearch, the same as the editor action.
        binding.toolbar.setOnClickListener { performSearch() }
        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext(), 1, false)
        val callback = JobsCallback(this, 2)
        adapter = JobsAdapter(callback)
        (binding.recyclerView as RecyclerView).adapter = adapter
        // Tying the observers to viewLifecycleOwner stops updates once the view, and with it the
        // binding's views, is destroyed.
        viewModel.citySuggestionsLiveData.observe(viewLifecycleOwner, ChangeObserver(JobsCallback(this, 0), 21))
        viewModel.loadingState.observe(viewLifecycleOwner, ChangeObserver(JobsCallback(this, 1), 21))
        (binding.editText as EditText).setOnEditorActionListener(SearchActionListener(this))
    }

    fun performSearch() {
        // The raw text is sent as it is, with no trimming, so it may be empty.
        viewModel.searchCity((binding.editText as EditText).text.toString())
    }
}
