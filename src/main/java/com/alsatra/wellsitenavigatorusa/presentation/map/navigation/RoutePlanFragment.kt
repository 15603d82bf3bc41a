/*
 * Shows the ordered stops of a multi-stop route in a drag-reorderable list, with per-stop delete
 * and destination-lock actions and toolbar, title, subtitle and primary-button actions.
 * RouteWaypointsViewModel is taken from the activity and handed to a factory that builds
 * RoutePlanViewModel, also in the activity's store, so both live as long as the activity rather
 * than this fragment. The list is fed by mapping the waypoint view model's errorLiveData into
 * stops, while adapter callbacks call straight into RoutePlanViewModel. The padlock hint is shown
 * only while its helper reports it unshown, and it is closed whenever the fragment pauses.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.lifecycle.map
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.extensions.requestApplyInsetsWhenAttached
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.MultiStopRouteType
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import app.databinding.MainListBinding
import helpers.FragmentHelper
import app.observers.FragmentLiveDataObserver
import androidx.navigation.fragment.NavHostFragment as NavigationHelper

class RoutePlanFragment : BaseFragment() {

    /**
     * Created on first access in onViewCreated; because it is a fragment field, the same helper is
     * reattached if the view is recreated.
     */
    private val itemTouchHelper = lazy {
        ItemTouchHelper(RoutePlanTouchCallback(0))
    }
    private lateinit var binding: MainListBinding
    internal lateinit var viewModel: RoutePlanViewModel
    internal lateinit var routeWaypointsViewModel: RouteWaypointsViewModel
    /**
     * Lives as long as the fragment; onPause closes any open hint.
     */
    private val lockHintHelper = NavigationHintHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the factory below is built, because the factory takes this
        // instance.
        routeWaypointsViewModel =
            ViewModelProvider(requireActivity())[RouteWaypointsViewModel::class.java]
        val factory = RoutePlanViewModelFactory(routeWaypointsViewModel)
        // Using the activity's store means the factory runs only when that activity does not yet
        // hold a RoutePlanViewModel.
        val viewModelProvider =
            ViewModelProvider(requireActivity().viewModelStore, factory, requireActivity().defaultViewModelCreationExtras)
        viewModel = viewModelProvider[RoutePlanViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with a null parent, so the root's layout params come from the
        // layout itself.
        binding = MainListBinding.inflate(inflater, null)
        return binding.rootLayout
    }

    override fun onPause() {
        super.onPause()
        lockHintHelper.close()
    }

    override fun onResume() {
        super.onResume()
        // Insets are requested again on each resume, once the view is attached.
        view?.let { it.requestApplyInsetsWhenAttached() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: DefaultToolbar = binding.toolbar as DefaultToolbar
        toolbar.binding.toolbar.inflateMenu(R.menu.route_plan_toolbar)
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            val id = item.itemId
            // Only the edit item navigates up, but every click, including other ids, is reported
            // as handled by returning true.
            if (id == R.id.edit) {
                val navigator = NavigationHelper.findNavController(this)
                navigator.navigateUp()
            }
            return@setOnMenuItemClickListener true
        }

        val headerButton = binding.titleView
        // All three buttons use the same listener class and differ only by its int argument.
        headerButton.setOnClickListener(RoutePlanButtonClickListener(this, 0))

        val hazmatButton = binding.primaryButton
        hazmatButton.setOnClickListener(RoutePlanButtonClickListener(this, 2))

        val routeTypeButton = binding.subtitleView
        routeTypeButton.setOnClickListener(RoutePlanButtonClickListener(this, 1))

        // The callbacks are bound references, so row actions go straight to the view model or to
        // this fragment.
        val adapter = RoutePlanAdapter(
            onToggleDestinationLock = viewModel::toggleDestinationLock,
            onDeleteStop = ::onDeleteStop,
            canDeleteStops = viewModel::canDeleteStops,
            reorderItem = viewModel::reorderStops,
            onRenderPadlock = ::showLockLastStopHint
        )

        binding.recyclerView.adapter = adapter

        // Connector thickness and start offset are given in dp and converted to pixels for the
        // decoration.
        val connectionSize = dpToPx(1.5f)
        val startPadding = dpToPx(2.0f)
        val connectorDecoration = ConnectorItemDecoration(connectionSize, startPadding)
        binding.recyclerView.addItemDecoration(connectorDecoration)
        itemTouchHelper.value.attachToRecyclerView(binding.recyclerView)


        // A null value becomes an empty stop list through orEmpty, so the observer always gets a
        // list, and viewLifecycleOwner drops the observer when the view is destroyed.
        viewModel.routeWaypointsViewModel.errorLiveData.map { it?.toRoutePlanStops().orEmpty() }.observe(viewLifecycleOwner,
            RoutePlanStopsObserver(adapter, connectorDecoration))


        // Each direction the view model emits is navigated to (observer type 2).
        viewModel.appHelper.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 2))
    }

    fun selectRouteType(type: MultiStopRouteType) {
        // The chosen type is stored on the activity-scoped waypoint view model before navigating
        // up.
        routeWaypointsViewModel.updateRouteType(type)
        val navigator = NavigationHelper.findNavController(this)
        navigator.navigateUp()
    }

    private fun onDeleteStop(position: Int, stopName: String) {
        val (dialogView, dialog) = FragmentHelper.createCustomDialog(this, R.layout.dialog_deleting_stop)
        dialogView.findViewById<TextView>(R.id.dialog_title).setOnClickListener { dialog.dismiss() }
        // Deletion waits for confirmation: tapping the title only dismisses the dialog, while next
        // dismisses it and then deletes the stop at position.
        dialogView.findViewById<TextView>(R.id.next).setOnClickListener {
            dialog.dismiss()
            viewModel.deleteStop(position)
        }

        // The stop's name is put into the description so the user sees which stop will be removed.
        val errorMessage = getString(R.string.dialog_deleting_stop_saving_changes_desription, stopName)
        dialogView.findViewById<TextView>(R.id.description).text = errorMessage
        dialog.show()
    }

    private fun showLockLastStopHint(view: View) {
        // Once the helper reports the hint shown, later padlock renders do nothing, so rebinding
        // rows does not reopen it.
        if (lockHintHelper.isHintShown) return
        lockHintHelper.showHint(view)
    }
}
