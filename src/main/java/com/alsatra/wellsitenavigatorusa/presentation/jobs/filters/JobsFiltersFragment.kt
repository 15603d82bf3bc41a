/*
 * Lets the user edit the radius and salary job filters and writes them to preferences through
 * PreferenceHelper. onCreateView checks each required child view and builds the binding.
 * onViewCreated wires a reset button and an apply button that stores typed values and leaves the
 * screen, and adds a SalaryTextWatcher to the salary field. updateHints shows the view model's
 * current filter values as the fields' hints. onCreate must set viewModel and onCreateView must
 * set binding before onViewCreated runs.
 */
package com.alsatra.wellsitenavigatorusa.presentation.jobs.filters

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.fragment.NavHostFragment
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.widgets.ToolbarJobsFilter
import com.alsatra.wellsitenavigatorusa.presentation.jobs.JobsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabBroadcastFragment
import app.databinding.SearchPanelBinding
import app.jobs.ui.SalaryTextWatcher

class JobsFiltersFragment : TabBroadcastFragment() {

    lateinit var viewModel: JobsViewModel
    lateinit var binding: SearchPanelBinding

    /**
     * Builds both hints from the view model: salary 0 gives an empty hint, and 1500 gives "$1500".
     * The label is made visible only when there is no salary filter, and nothing here hides it.
     */
    fun updateHints() {
        val salary = viewModel.salaryFilter
        val value = if (salary == 0L) "" else "\$" + salary
        binding.apply {
            (iconView as EditText).hint  = viewModel.radiusFilter.toString()
            (primaryView as EditText).hint  = value
            if (value.isEmpty()) labelView.visibility = View.VISIBLE
        }
    }

    override val tab: Tabs
        get() = Tabs.MAP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment asks for a JobsViewModel scoped to itself.
        viewModel = ViewModelProvider(this).get(JobsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131624038, container, false)
        // Every required child view is looked up in turn; the first missing one is reported by its resource name.
        var id = 2131427952
        // The lookups run in order, and the first missing view is reported below.
        val firstInput = ViewBindings.findChildViewById(view, id) as EditText?
        if (firstInput != null) {
            id = 2131427953
            if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                id = 2131427954
                val secondInput = ViewBindings.findChildViewById(view, id) as EditText?
                if (secondInput != null) {
                    id = 2131427955
                    val label = ViewBindings.findChildViewById(view, id) as TextView?
                    if (label != null) {
                        id = 2131427956
                        if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                            id = 2131427957
                            if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                id = 2131428137
                                val applyButton = ViewBindings.findChildViewById(view, id) as Button?
                                if (applyButton != null) {
                                    id = 2131428138
                                    val toolbar = ViewBindings.findChildViewById(view, id) as ToolbarJobsFilter?
                                    if (toolbar != null) {
                                        // The inflated root must be a ScrollView, or this cast
                                        // throws.
                                        val root = view as ScrollView
                                        binding = SearchPanelBinding(root, firstInput, secondInput, label,
                                            applyButton, toolbar, 0)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the value of the lookup that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            (extraView as ToolbarJobsFilter).apply {
                setTitle(getString(R.string.jobs_filter_title))
                // The toolbar's reset button empties both fields and stores the default filters:
                // radius 25 and no salary.
                binding.backButton.setOnClickListener {
                    (this@JobsFiltersFragment.binding.iconView as EditText).setText("")
                    (this@JobsFiltersFragment.binding.primaryView as EditText).setText("")
                    PreferenceHelper.put(viewModel.preferences, PreferenceHelper.Key.JOB_FILTER_RADIUS, 25)
                    PreferenceHelper.put(viewModel.preferences, PreferenceHelper.Key.JOB_FILTER_SALARY, 0L)
                    // Refreshes the hints from the view model after the defaults are written.
                    updateHints()
                }
            }

            // The apply button stores the typed radius and salary; an empty field leaves its filter
            // unchanged, and the screen closes once both are written.
            actionView     .setOnClickListener {
                // The field is read as text; when it is empty, the stored radius is left as it
                // was.
                val distance = iconView as EditText
                if (distance.text.isNotEmpty()) {
                    // Parsed as a whole number, e.g. "40" stores 40.
                    PreferenceHelper.put(viewModel.preferences, PreferenceHelper.Key.JOB_FILTER_RADIUS, distance.text.toString().toInt())
                }
                val salary = primaryView as EditText
                if (salary.text.isNotEmpty()) {
                    // The text is split on "$" and the part after it is parsed, e.g. "$2000"
                    // splits into "" and "2000", storing 2000.
                    PreferenceHelper.put(viewModel.preferences, PreferenceHelper.Key.JOB_FILTER_SALARY, salary.text.toString().split("$")[1].toLong())
                }
                // Runs only after both writes, so the previous screen resumes after the values are
                // stored.
                NavHostFragment.findNavController(this@JobsFiltersFragment).popBackStack()
            }

            (primaryView as EditText).addTextChangedListener(SalaryTextWatcher(this@JobsFiltersFragment, this))
        }

        // Sets the hints as soon as the view is created, before the user edits anything.
        updateHints()
    }

}
