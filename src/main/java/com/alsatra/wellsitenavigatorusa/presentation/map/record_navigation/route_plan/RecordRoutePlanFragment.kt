/*
 * Shows the stops of a recorded route as a reorderable list and sends the user on to plan
 * creation, plan loading, adding locations or recorded navigation. Both view models are scoped to
 * the activity, and the plan view model is built through a factory that takes the waypoints view
 * model, so onCreate must obtain the waypoints model first. onViewCreated wires the toolbar menu,
 * the two buttons and the adapter callbacks to the plan view model. It then observes the waypoints
 * model's route type and the plan model's event emitter, both tied to the view lifecycle.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.extensions.requestApplyInsetsWhenAttached
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers.FolderCustomMarkerObserver
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModelFactory
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.ConnectorItemDecoration
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.NavigationHintHelper
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanAdapter
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanTouchCallback
import app.databinding.MainListBinding
import helpers.FragmentHelper
import app.observers.FragmentLiveDataObserver

class RecordRoutePlanFragment : BaseFragment() {

    lateinit var viewModel: RecordRoutePlanViewModel
    lateinit var binding: MainListBinding
    lateinit var routeWaypointsViewModel: RecordRouteWaypointsViewModel

    /**
     * Lazy, so one touch helper is built per fragment instance and is attached again to each new
     * RecyclerView in onViewCreated.
     */
    private val itemTouchHelper by lazy { ItemTouchHelper(RoutePlanTouchCallback(0)) }

    /**
     * Built with the fragment itself and closed in onPause, so a hint is never left open while the
     * screen is paused.
     */
    private val lockHintHelper = NavigationHintHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity scope means any caller in the same activity gets these same instances, and the
        // stop list outlives this fragment's view.
        routeWaypointsViewModel = ViewModelProvider(requireActivity()).get<RecordRouteWaypointsViewModel>()
        viewModel = ViewModelProvider(requireActivity(), MapViewModelFactory(routeWaypointsViewModel))
                .get<RecordRoutePlanViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MainListBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Close the lock hint popup so it does not outlive the screen
        lockHintHelper.close()
    }

    override fun onResume() {
        super.onResume()
        // When there is no view, nothing is requested; otherwise insets are asked for again each
        // time the screen resumes.
        view?.let { it.requestApplyInsetsWhenAttached() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsetTopAndBottom(view)

        (binding.toolbar as DefaultToolbar).binding.toolbar.inflateMenu(R.menu.record_route_plan)
        (binding.toolbar as DefaultToolbar).setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // A new plan starts in the create-route sheet; a saved plan is loaded in the
                // route plan screen. This version has no options screen and no join option.
                R.id.menu_create_plan -> findNavController().navigate(R.id.action_global_toCreateRouteFragment)
                R.id.menu_load_plan -> findNavController().navigate(R.id.routeMapFragment)
                R.id.menu_options -> Unit
                R.id.menu_disable_join_waypoints -> Unit
            }
            // Returning true reports every menu item as handled, including the two that map to
            // Unit.
            true
        }

        binding.setupClickListeners()

        binding.secondaryButton.visibility = View.VISIBLE
        binding.contentView.visibility = View.GONE

        // A missing argument or a null arguments bundle gives false. The flag must be set before
        // getCurrentLocation runs, because that call comes right after it.
        viewModel.useCurrentLocation = arguments?.getBoolean("directToRecord") ?: false
        viewModel.getCurrentLocation()
        // Removing the key after reading it means a later onViewCreated with the same arguments
        // reads false and does not apply the flag again.
        requireArguments().remove("directToRecord")

        // Each list action goes to the plan view model, except deletion, which asks for
        // confirmation first, and the lock hint, which stays in the fragment.
        val adapter = RoutePlanAdapter(
            viewModel::toggleDestinationLock,
            ::onDeleteStop,
            viewModel::canDeleteStops,
            viewModel::reorderStops,
            ::showLockLastStopHint
        )

        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        // Both sizes are given in dp and turned into pixels with dpToPx before they reach the
        // decoration.
        val itemDecoration = ConnectorItemDecoration(dpToPx(1.5f), dpToPx(2f))
        recyclerView.addItemDecoration(itemDecoration)

        // The helper comes from the lazy field, so the same instance is attached to this view's
        // new RecyclerView.
        itemTouchHelper.attachToRecyclerView(recyclerView)

        viewModel.routeWaypointsViewModel.routeTypeLiveData.observe(
            viewLifecycleOwner,
            FolderCustomMarkerObserver(
                2,
                adapter,
                itemDecoration
            )
        )

        viewModel.eventEmitter.observe(
            viewLifecycleOwner,
            FragmentLiveDataObserver(this, 3)
        )
    }

    private fun onDeleteStop(position: Int, address: String) {
        // Confirmation dialog: the view holds the cancel/delete buttons and the address text
        val (v, dialog) = FragmentHelper.createCustomDialog(this, R.layout.dialog_delete_stop)
        val cancelView = v.findViewById<TextView>(R.id.cancelButton)
        cancelView.setOnClickListener { dialog.dismiss() }
        val deleteView = v.findViewById<TextView>(R.id.deleteButton)
        deleteView.setOnClickListener {
            dialog.dismiss()
            // The dialog is closed before the stop is deleted. Cancel only closes it, so the list
            // stays as it was.
            viewModel.deleteStop(position)
        }
        val addressView = v.findViewById<TextView>(R.id.routeAddress)
        // The address fills the format argument of the string resource, so the message names the
        // stop being removed.
        addressView.text = getString(R.string.delete_stop_message, address)
        dialog.show()
    }

    private fun showLockLastStopHint(anchor: View) {
        // The lock hint is shown at most once, as stored in the preferences; later taps on a
        // locked last stop do nothing.
        if (lockHintHelper.isHintShown) {
            return
        }
        // The hint is anchored to the view passed in by the adapter callback.
        lockHintHelper.showHint(anchor)
    }

    private fun MainListBinding.setupClickListeners() {
        secondaryButton.setOnClickListener(View.OnClickListener {
            findNavController().navigate(
                RoutePlanToAddLocationTabsAction()
            )
        })

        primaryButton.setOnClickListener(View.OnClickListener {
            // Setting value directly needs the main thread, and click listeners run there. The
            // observer registered on the view lifecycle receives the action object.
            viewModel.eventEmitter.value = ActionRoutePlanFragmentToRecordNavigationFragment()
        })
    }

}
