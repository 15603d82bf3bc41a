/*
 * Shows a bottom sheet where the user picks a state and returns the pick through an
 * activity-scoped view model. onCreate builds both view models from the navigation argument's
 * initial state. onViewCreated wires their LiveData into the picker view. The select button writes
 * the picker's current state to folderListState and then closes the sheet. Observers are bound to
 * viewLifecycleOwner, so they are registered on each view creation and removed in onDestroyView.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import app.databinding.SelectStateSheetModalFragmentBinding

class SelectStateSheetModalFragment : BottomSheetModalFragment<SelectStateSheetModalFragmentBinding>() {
    private lateinit var activityViewModel: BaseActivityViewModel
    private lateinit var viewModel: SelectStateSheetModalViewModel
    /**
     * Built lazily from the fragment's arguments on first access, which happens in onCreate when
     * the factory needs the initial state.
     */
    private val args by navArgs<SelectStateSheetModalFragmentArgs>()

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> SelectStateSheetModalFragmentBinding
        get() = SelectStateSheetModalFragmentBinding::inflate

    private fun removeViewModelObservers() {
        viewModel.statesToShow.removeObservers(viewLifecycleOwner)
        viewModel.initialState.removeObservers(viewLifecycleOwner)
    }

    private fun setViewModelObservers() {
        // Captures the current binding once, so the observer lambdas keep using this instance
        // rather than reading the property on each emission.
        val binding = binding
        viewModel.apply {
            allStates.observe(viewLifecycleOwner) { pair ->
                binding.statePicker.setInitialAllStates(pair.first)
                binding.statePicker.setStates(pair.second, pair.first)
            }
            // Observed only to keep the LiveData active while the view exists
            statesToShow.observe(viewLifecycleOwner) { }
            initialState.observe(viewLifecycleOwner) { state ->
                binding.statePicker.setSelectedState(state)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = SelectStateSheetModalViewModelFactory(args.initialState)
        viewModel = ViewModelProvider(this, factory)[SelectStateSheetModalViewModel::class.java]
        // Scoped to the activity so the value written on select outlives this sheet. The factory
        // is only consulted if the activity's store has no instance yet.
        activityViewModel = ViewModelProvider(requireActivity(), factory)[BaseActivityViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()

        removeViewModelObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)

        setViewModelObservers()

        selectButton.setOnClickListener {
            // The result goes back through the shared view model rather than a navigation result,
            // so whoever observes folderListState receives it after navigateUp dismisses the
            // sheet.
            activityViewModel.folderListState.value = statePicker.currentState
            findNavController().navigateUp()
        }
    }
}
