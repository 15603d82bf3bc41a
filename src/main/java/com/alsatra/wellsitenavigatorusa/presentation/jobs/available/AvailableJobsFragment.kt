/*
 * Shows a paged list of jobs with two chips for the active radius and salary filters, backed by a
 * JobsViewModel obtained in onCreate. onCreateView checks each required child view and builds the
 * binding. onViewCreated then wires the toolbar, adapter, click listeners, four LiveData observers
 * and a scroll listener, and onResume shows or hides the filter chips. Every page request goes
 * through requestJobs, which pairs the fragment's page counter with the view model's current
 * radius and salary filters. The calls depend on order: onCreate must set viewModel, and
 * onCreateView must set binding, before onViewCreated or onResume read them.
 */
package com.alsatra.wellsitenavigatorusa.presentation.jobs.available

import app.jobs.ui.AvailableJobsCallback
import app.jobs.ui.FilterResetClickListener
import app.jobs.ui.JobsAdapter
import app.jobs.ui.JobsEventClickListener
import androidx.viewbinding.ViewBindings
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.ToolbarJobs
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import com.alsatra.wellsitenavigatorusa.presentation.jobs.JobsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabBroadcastFragment
import app.databinding.TextPairBinding
import app.databinding.FragmentAvailableJobsBinding as ToolbarBinding

class AvailableJobsFragment : TabBroadcastFragment() {

    /**
     * Assigned in onCreate; requestJobs, onResume and onViewCreated all read it.
     */
    lateinit var viewModel: JobsViewModel
    /**
     * Assigned only when onCreateView finds every required child view; otherwise onCreateView
     * throws and this stays unset.
     */
    lateinit var binding: ToolbarBinding
    /**
     * Rebuilt in onViewCreated, so each new view gets a fresh adapter.
     */
    lateinit var adapter: JobsAdapter

    /**
     * The filters are read at call time, so a filter change applies from the next page requested
     * onward.
     */
    fun requestJobs(page: Int) {
        viewModel.loadJobs         (
            page,
            viewModel.radiusFilter,
            viewModel.salaryFilter,
        )
    }

    override val tab: Tabs
        get() = Tabs.MAP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned across view recreation while
        // the fragment lives.
        viewModel = ViewModelProvider(this).get(JobsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(2131624027, container, false)
        // Every required child view is looked up in turn; the first missing one is reported by its resource name.
        var id = 2131427605
        val toolbar = ViewBindings.findChildViewById(view, id) as ToolbarJobs?
        if (toolbar != null) {
            id = 2131427876
            val icon = ViewBindings.findChildViewById(view, id) as ImageView?
            if (icon != null) {
                id = 2131427877
                val label = ViewBindings.findChildViewById(view, id) as TextView?
                if (label != null) {
                    id = 2131427958
                    // The LinearLayout is only checked for presence and is not passed into the
                    // binding; the FloatingActionButton below is treated the same way.
                    if (ViewBindings.findChildViewById(view, id) as LinearLayout? != null) {
                        id = 2131428122
                        val firstPairView = ViewBindings.findChildViewById<View>(view, id)
                        if (firstPairView != null) {
                            val firstPair = TextPairBinding.bind(firstPairView)
                            id = 2131428125
                            val secondPairView = ViewBindings.findChildViewById<View>(view, id)
                            if (secondPairView != null) {
                                val secondPair = TextPairBinding.bind(secondPairView)
                                id = 2131428127
                                val filtersLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                                if (filtersLayout != null) {
                                    // The inflated view is the layout root and must be a
                                    // ConstraintLayout, or this cast throws.
                                    val root = view as ConstraintLayout
                                    id = 2131428139
                                    val list = ViewBindings.findChildViewById(view, id) as RecyclerView?
                                    if (list != null) {
                                        id = 2131428861
                                        if (ViewBindings.findChildViewById(view, id) as FloatingActionButton? != null) {
                                            id = 2131428862
                                            val text = ViewBindings.findChildViewById(view, id) as TextView?
                                            if (text != null) {
                                                // Reached only when every lookup above succeeded.
                                                binding = ToolbarBinding(root, toolbar, icon, label, firstPair,
                                                    secondPair, filtersLayout, list, text)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the value of the lookup that failed. For example, if the toolbar is
        // missing, it is the first id assigned.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // A radius of 0 or 25 counts as no radius filter; 25 is also the value the filters
        // screen's reset button stores.
        if (viewModel.radiusFilter == 0 || viewModel.radiusFilter == 25) {
            binding.firstView.rootView.visibility = View.GONE
        }
        // A salary of 0 means no salary filter, so its chip is hidden.
        if (viewModel.salaryFilter == 0L) {
            binding.secondView.rootView.visibility = View.GONE
        }
        // Any other radius shows the chip with its number, e.g. radius 50 shows "50".
        if (viewModel.radiusFilter != 0 && viewModel.radiusFilter != 25) {
            binding.firstView.apply {
                rootView.visibility = View.VISIBLE
                firstText.text = getString(R.string.standalone_formatting)
                secondText.text = viewModel.radiusFilter.toString()
            }
        }

        if(viewModel.salaryFilter != 0L) {
            binding.secondView.apply {
                rootView.visibility = View.VISIBLE
                firstText.text = getString(R.string.jobs_filter_salary_label)
                // Shown as a plain dollar amount with no grouping, e.g. 5000 shows "$5000".
                secondText.text = "$" + viewModel.salaryFilter
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fourthView.apply {
            setTitle(getString(R.string.manipulations_supervise))
            // The menu button's listener is told apart from the two other JobsEventClickListener
            // uses by index 2.
            binding.menuButton.setOnClickListener(JobsEventClickListener(this@AvailableJobsFragment, 2))
        }

        // Each observer gets the same callback type with a distinct index. Because the observers
        // are bound to viewLifecycleOwner, they stop when the view is destroyed and are registered
        // again on recreation.
        viewModel.errorLiveData.observe(viewLifecycleOwner, ChangeObserver(AvailableJobsCallback(this, 0), 20))
        viewModel.jobsLiveData.observe(viewLifecycleOwner, ChangeObserver(AvailableJobsCallback(this, 1), 20))
        viewModel.loadingState.observe(viewLifecycleOwner, ChangeObserver(AvailableJobsCallback(this, 2), 20))
        viewModel.selectedCityLiveData.observe(viewLifecycleOwner, ChangeObserver(AvailableJobsCallback(this, 3), 20))

        // A set city filter restarts paging from page 1 and requests it right away; with no city
        // filter, no request is made here.
        val forceReload = viewModel.cityFilter.isNotEmpty()
        if (forceReload) {
            page = 1
            requestJobs(page)
        }

        // Replaced with a new empty list every time the view is created.
        viewModel.loadedJobs = ArrayList()

        binding.apply {
            adapter = JobsAdapter(AvailableJobsCallback(this@AvailableJobsFragment, 4))
            // Both chips share one listener type; the last argument, 0 or 1, tells the radius chip
            // from the salary chip.
            firstView.rootView.setOnClickListener(FilterResetClickListener(
                this,
                this@AvailableJobsFragment,
                0
            ))
            secondView.rootView.setOnClickListener(FilterResetClickListener(
                this,
                this@AvailableJobsFragment,
                1
            ))
        // The layout manager is set before the adapter is attached.
        binding.groupView.layoutManager = LinearLayoutManager(requireContext())
            groupView.adapter = adapter
        }

        binding.thirdView.setOnClickListener(JobsEventClickListener(this, 0))
        binding.imageView.setOnClickListener(JobsEventClickListener(this, 1))

        binding.groupView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot scroll further down, i.e.
                // its bottom is reached.
                if (!recyclerView.canScrollVertically(1)) {
                    // The next page is requested only when the view model reports more pages and
                    // no load is running; a null loading state counts as not loading. For example,
                    // at the bottom with page 3 loaded, page becomes 4 and page 4 is requested.
                    if (viewModel.hasMorePages && viewModel.loadingState.value != true) {
                        page ++
                        requestJobs(page)
                    }
                }
            }
        })

        if (viewModel.cityFilter.isNotEmpty()) {
            // Shows the city filter's text, set only when the filter is not empty.
            binding.imageView.text = viewModel.cityFilter
        }
    }

    /**
     * Starts at 1 and increases as pages load, returning to 1 when a city filter reload restarts the
     * list; it survives view recreation because it lives on
     * the fragment, not the view.
     */
    var page    = 1

    var dialog  : Dialog? = null

}
