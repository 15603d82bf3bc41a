/*
 * Shows a bottom sheet of options taken from the navigation arguments and reports the user's
 * choice to the activity-wide BaseActivityViewModel. onCreate fetches that view model first.
 * onViewCreated then builds an OptionsAdapter in single or multiple mode according to isMultiple,
 * fills it with the options and any preselection, and wires the button. On tap, multiple mode
 * sends the chosen strings to updateSearchOptions and single mode sends its choice to
 * updateMapFilterOptions. In both modes the sheet then closes through navigateUp.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.view.ViewGroup
import android.view.LayoutInflater
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.OptionsAdapter
import app.databinding.SelectMultipleChoiceSheetModalFragmentBinding

class SelectMultipleChoiceSheetModalFragment :
    BottomSheetModalFragment<SelectMultipleChoiceSheetModalFragmentBinding>() {

    private val args: SelectMultipleChoiceSheetModalFragmentArgs by navArgs()

    private lateinit var activityViewModel: BaseActivityViewModel

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> SelectMultipleChoiceSheetModalFragmentBinding = SelectMultipleChoiceSheetModalFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityViewModelStore = requireActivity()
        // The view model is scoped to the activity, so the instance updated on confirm is the one
        // other screens of that activity share. It must be set here, before the button listener in
        // onViewCreated can read the lateinit field.
        activityViewModel =
            ViewModelProvider(activityViewModelStore).get(BaseActivityViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the sheet's content above the system navigation bar
        view.doOnApplyWindowInsets { v, windowInsets, initialPadding ->
            v.setPaddingRelative(
                v.paddingStart,
                v.paddingTop,
                v.paddingEnd,
                windowInsets.systemWindowInsetBottom + initialPadding.bottom,
            )
        }

        val allowsMultipleSelection = args.isMultiple
        val optionsAdapter = OptionsAdapter(allowsMultipleSelection)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = optionsAdapter
        }

        // Multiple mode takes the preselection list, which stays null when valuesSelected is null;
        // single mode takes the one valueSelected.
        if (args.isMultiple) {
            optionsAdapter.submitListMultiple(
                list = args.listOptions.toList(),
                selections = args.valuesSelected?.toList()
            )
        } else {
            optionsAdapter.submitList(args.listOptions.toList(), args.valueSelected)
        }

        binding.button.setOnClickListener {
            val allowsMultiple = args.isMultiple
            if (allowsMultiple) {
                val selectedOptions = optionsAdapter.getSelectedOptions()
                val options = args.listOptions.toList()
                val selectedOptionList = mutableListOf<String>()
                // Turns the adapter's selected indices into option strings, keeping the adapter's
                // order. Each index must lie inside listOptions, and null entries are dropped.
                // Example: options [A, B, C] with indices [2, 0] give [C, A].
                selectedOptions.map { selectedIndex ->
                    options[selectedIndex]?.let { selectedOptionList.add(it) }
                }

                activityViewModel.updateSearchOptions(
                    type = args.typeOption,
                    value = selectedOptionList
                )
            } else {
                // If nothing is selected, no update is sent, but the sheet still closes below.
                val selectedOpt = optionsAdapter.getSelectedOption()
                selectedOpt?.let {
                    activityViewModel.updateMapFilterOptions(
                        type = args.typeOption,
                        value = selectedOpt
                    )
                }
            }

            findNavController().navigateUp()
        }
    }
}
