package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.navigation.fragment.findNavController
import app.databinding.SelectHazmatSheetModalFragmentBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.BottomSheetModalFragment

import kotlinx.coroutines.launch

/**
 * SelectHazmatSheetModalFragment is a bottom sheet that lets the user pick a hazmat profile for routing.
 * It extends [BottomSheetModalFragment], which provides the basic functionality and UI elements of a bottom sheet.
 *
 * The selection is shared through the activity-scoped [RouteWaypointsViewModel].
 */
class SelectHazmatSheetModalFragment : BottomSheetModalFragment<SelectHazmatSheetModalFragmentBinding>() {

    /**
     * ViewModel associated with this fragment, providing a way to store and manage UI-related data
     * in a lifecycle-conscious way.
     */
    private val viewModelDelegate by viewModels<SelectHazmatSheetModalViewModel>()
    internal lateinit var routeWaypointsViewModel: RouteWaypointsViewModel

    /**
     * This property overrides the `bindingProvider` from the superclass and provides
     * the ViewBinding instance for this fragment. It allows the fragment to access views in its layout
     * in a type-safe manner.
     */
    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> SelectHazmatSheetModalFragmentBinding = SelectHazmatSheetModalFragmentBinding::inflate

    /**
     * Overrides the `onCreate` method to perform fragment initialization.
     * Obtains the [RouteWaypointsViewModel] shared with the hosting activity.
     *
     * @param savedInstanceState A Bundle containing the last saved instance state of the fragment.
     * If there's no saved state, this will be null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity so the selection and list are shared with the screen that opened
        // this sheet, not lost when the sheet closes.
        routeWaypointsViewModel = ViewModelProvider(requireActivity())[RouteWaypointsViewModel::class.java]
    }

    /**
     * Overrides the `onViewCreated` method to configure the UI components after the view has been created.
     * This is where you can initialize the RecyclerView, Buttons, and other interactive components,
     * and set up listeners and adapters.
     *
     * @param view The root view of the fragment's layout.
     * @param savedInstanceState A Bundle containing the last saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)
            routeWaypointsViewModel.getHazmat()

            val adapter = HazmatProfileAdapter()
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

            // An empty query shows every profile; anything else narrows the list by name.
            text.addEditTextWatcher(SearchTextWatcher(this@SelectHazmatSheetModalFragment, 0))

            // Bound to the view lifecycle so updates stop once the sheet's view is destroyed,
            // while the shared list outlives it.
            routeWaypointsViewModel.hazmatList.observe(
                viewLifecycleOwner, ObserverAdapter(RateRouteUiBinder(1, adapter, this@SelectHazmatSheetModalFragment), 1)
            )

            // Resetting picks the repository's default profile and turns hazmat off.
            button.setOnClickListener {
                // Launched in the shared ViewModel's scope so the work still finishes after
                // dismiss() ends this fragment.
                routeWaypointsViewModel.viewModelScope.launch {
                    routeWaypointsViewModel.selectedHazmat.postValue(routeWaypointsViewModel.hazmatRepository.getAllProfiles().firstOrNull { it.default })
                    routeWaypointsViewModel.hazmatEnabled.postValue(false)
                }

                dismiss()
            }

            // Applies the checked profile (or none) and closes the sheet.
            button1.setOnClickListener(HazmatSheetClickListener(this@SelectHazmatSheetModalFragment, adapter))
        }

        viewModelDelegate.hazmatSelection.observe(
            viewLifecycleOwner, ObserverAdapter({ findNavController().navigate(SelectHazmatToEditTruckAction()) }, 1)
        )
    }

}
