/*
 * Shows a list of states and sends the selected ones as account settings when the action button is
 * tapped. onCreate gets the view model and the adapter, and onCreateView registers six LiveData
 * observers and inflates the layout. It also looks up each view by id and stores the binding,
 * which onViewCreated then uses to attach the adapter, scroll listener, divider and click handler.
 * The binding must therefore be set in onCreateView before onViewCreated reads it, and
 * onDestroyView removes the observers again.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBindings
import app.databinding.ListBinding
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.StatesAdapter
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModelFactory
import kotlinx.coroutines.launch

class SettingsChangeStatesFragment : BaseFragment() {
    /**
     * Taken from the parent fragment's store in onCreate, so it is shared with the parent and
     * outlives this fragment's view.
     */
    lateinit var viewModel: SettingsChangeStatesViewModel
    lateinit var binding: ListBinding
    lateinit var adapter: StatesAdapter
    /**
     * previousStates from the navigation arguments seed the view model's selection.
     */
    internal val navArgs: SettingsChangeStatesFragmentArgs by navArgs()
    var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The array of previously selected states reaches the factory as a List.
        val viewModelFactory = MapViewModelFactory(
            previousSelectedStates = navArgs.previousStates.toList()
        )
        val parentFragment = requireParentFragment()
        // If the parent's store already holds a SettingsChangeStatesViewModel, ViewModelProvider
        // returns that instance and the factory is not used, so previousStates only counts on
        // first creation.
        viewModel = ViewModelProvider(
            parentFragment.viewModelStore,
            viewModelFactory,
            parentFragment.defaultViewModelCreationExtras
        )[SettingsChangeStatesViewModel::class.java]

        // Built once per fragment instance with this fragment and index 2, so the same adapter is
        // reused when the view is recreated.
        adapter = StatesAdapter(SettingsChangeStatesCallback(this, 2))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each observer gets this fragment and its own index, 0 through 5, one per LiveData.
        // Binding them to viewLifecycleOwner limits delivery to while the view exists.
        viewModel.stateModels.observe(
            this.viewLifecycleOwner,
            SettingsChangeStatesObserver(this, 0)
        )
        viewModel.isLoading.observe(
            this.viewLifecycleOwner,
            SettingsChangeStatesObserver(this, 1)
        )
        viewModel.isSaving.observe(
            this.viewLifecycleOwner,
            SettingsChangeStatesObserver(this, 2)
        )
        viewModel.message.observe(
            this.viewLifecycleOwner,
            SettingsChangeStatesObserver(this, 3)
        )
        viewModel.progress.observe(
            this.viewLifecycleOwner,
            SettingsChangeStatesObserver(this, 4)
        )
        viewModel.update.observe(
            this.viewLifecycleOwner,
            SettingsChangeStatesObserver(this, 5)
        )
        val inflaterView = inflater.inflate(R.layout.list, container, false)
        // findChildViewById returns null when the id is absent from the inflated layout, and that
        // null becomes a NullPointerException naming the missing resource. The four lookups below
        // work the same way.
        val fragmentContainer: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(inflaterView, R.id.fragment_container)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflaterView.resources.getResourceName(
                        R.id.fragment_container
                    )
                )
            )
        val recyclerView: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(inflaterView, R.id.recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflaterView.resources.getResourceName(
                        R.id.recycler_view
                    )
                )
            )
        val actionButton: Button = ViewBindings.findChildViewById<Button>(inflaterView, R.id.action_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflaterView.resources.getResourceName(
                        R.id.action_button
                    )
                )
            )
        val actionButtonText: TextView = ViewBindings.findChildViewById<TextView>(inflaterView, R.id.action_button_text)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflaterView.resources.getResourceName(
                        R.id.action_button_text
                    )
                )
            )
        val toolbar: DefaultToolbar = ViewBindings.findChildViewById<DefaultToolbar>(inflaterView, R.id.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflaterView.resources.getResourceName(R.id.toolbar)
                )
            )
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        val rootView: ConstraintLayout = inflaterView as ConstraintLayout
        // Only the root, container, recycler view and button are stored, and onViewCreated reads
        // the recycler view and button from here.
        this.binding = ListBinding(
            rootView,
            fragmentContainer,
            recyclerView,
            actionButton,
        )
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // viewLifecycleOwner is still readable during onDestroyView, so the same owner used to
        // observe is used to remove.
        viewModel.stateModels.removeObservers(this.viewLifecycleOwner)
        viewModel.isLoading.removeObservers(this.viewLifecycleOwner)
        viewModel.isSaving.removeObservers(this.viewLifecycleOwner)
        viewModel.message.removeObservers(this.viewLifecycleOwner)
        viewModel.progress.removeObservers(this.viewLifecycleOwner)
        viewModel.update.removeObservers(this.viewLifecycleOwner)
    }

    override fun onResume() {
        // Runs on every resume and starts before super.onResume. The coroutine belongs to the
        // fragment's lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            FetchUtils.checkStates(requireContext())
        }
        super.onResume()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Reading the lateinit field throws UninitializedPropertyAccessException if onCreateView
        // did not set it.
        val binding = this.binding
        super.onViewCreated(root, savedInstanceState)
        applyWindowInsetTopAndBottom(root)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(StatesScrollListener(this, binding, 0))
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            ).apply {
                // The !! throws if the divider drawable cannot be loaded.
                setDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.default_item_divider
                    )!!
                )
            }
        )
        // Action type 3 falls into the else branch of SettingsClickListener, which casts to this
        // fragment and saves the selected states.
        binding.actionButton.setOnClickListener(
            SettingsClickListener(
                this,
                3
            )
        )
    }
}
