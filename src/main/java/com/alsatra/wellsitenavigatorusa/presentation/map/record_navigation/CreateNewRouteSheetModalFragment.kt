/*
 * A bottom sheet that collects a route name and a privacy flag, then asks the activity-scoped
 * RecordRouteWaypointsViewModel to create the route. The view model is fetched in onCreate, so it
 * is set before onViewCreated wires the listeners and before onCancel can clear the pending stop.
 * The submit button is enabled only while the name field has text. Submitting calls createNewRoute
 * and dismisses the sheet. The sheet also closes itself whenever stopsInput emits a non-null
 * value.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.R
import app.databinding.SheetModalFragmentCreateNewRouteBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.BottomSheetModalFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModelFactory
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRouteWaypointsViewModel

class CreateNewRouteSheetModalFragment: BottomSheetModalFragment<SheetModalFragmentCreateNewRouteBinding>() {

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> SheetModalFragmentCreateNewRouteBinding
        get() = SheetModalFragmentCreateNewRouteBinding::inflate

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recordRouteWaypointsViewModel: RecordRouteWaypointsViewModel

    // The submit button is disabled while the route name is empty
    fun updateSubmitButton(isEmpty: Boolean) {
        val binding = binding
        if (isEmpty) {
            binding.routeFormSubmitButton.isEnabled = false
            // Swapping the background drawable gives the disabled look, since isEnabled alone does
            // not change it.
            binding.routeFormSubmitButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.round_button_disabled)
        } else {
            binding.routeFormSubmitButton.isEnabled = true
            binding.routeFormSubmitButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.round_button_enabled)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling the sheet drops the stop that was waiting for a route before the normal
        // cancel handling runs.
        recordRouteWaypointsViewModel.pendingStop.value = null
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means this sheet shares one RecordRouteWaypointsViewModel
        // instance with other users of the same activity and factory.
        recordRouteWaypointsViewModel = ViewModelProvider(
            requireActivity(),
            MapViewModelFactory(requireActivity().application),
        )[RecordRouteWaypointsViewModel::class.java]
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        binding.routeFormSubmitButton.setOnClickListener {
            // The name is taken as typed, and the privacy switch's checked state is passed as the
            // second argument.
            recordRouteWaypointsViewModel.createNewRoute(binding.routeNameInputLayout.text.toString(), binding.privacySwitch.isChecked)
            dismiss()
        }
        // The button is disabled while the text is null or empty.
        binding.routeNameInputLayout.addEditTextWatcher(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateSubmitButton(s.isNullOrEmpty())
        })
        // The watcher fires only on edits, so this call sets the starting state. An empty field
        // starts with the button disabled.
        updateSubmitButton(binding.routeNameInputLayout.text.isNullOrEmpty())
        // Tied to viewLifecycleOwner, so the observer stops when the sheet's view is destroyed. A
        // null stops value leaves the sheet open.
        recordRouteWaypointsViewModel.stopsInput.observe(viewLifecycleOwner) { stops ->
            if (stops != null) {
                dismiss()
            }
        }
    }
}
