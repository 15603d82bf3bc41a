/*
 * Shows a list of map layers from the activity-scoped SettingsManageLayersViewModel and keeps it
 * current by reloading when layers change or a download finishes. onCreate gets the activity view
 * model and registers a receiver for the download-finish broadcast, which stays registered until
 * onDestroy. onCreateView inflates the layout, checks that every expected child exists and builds
 * the binding. onViewCreated sets the view model's change listener, attaches the list adapter and
 * subscribes observers to the view model's messages and layer list. Because the view model belongs
 * to the activity, its data and the listener set here outlive this fragment's view.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers.FolderCustomMarkerObserver
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat.HazmatAdapter
import app.databinding.ConstraintBinding

class SettingsManageLayersFragment : BaseFragment() {

  /**
   * Scoped to the host activity, so every fragment in it that asks for this type gets the same
   * instance, and loaded layers survive this fragment being recreated.
   */
  internal val viewModel by activityViewModels<SettingsManageLayersViewModel>()
  private val args: SettingsManageLayersFragmentArgs by navArgs()

  lateinit var binding: ConstraintBinding
  lateinit var activityViewModel: BaseActivityViewModel

  /**
   * Set as the shared view model's listener in onViewCreated; the reload sets loading while it is
   * in flight.
   */
  private val layerChangeCallback: () -> Unit = {
    viewModel.invokeReloadSync()
  }

  /**
   * Reloads directly, then calls the listener the shared view model holds; that listener stays
   * null until onViewCreated sets it, so a broadcast arriving before then only does the direct
   * reload.
   */
  private val downloadFinishReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      viewModel.invokeReloadSync()
      viewModel.layerChangeListener?.invoke()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this@SettingsManageLayersFragment.activityViewModel =
      ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)
    // Registered in onCreate instead of with the view, so a download that finishes while this
    // fragment has no view still reloads. Not exported, so broadcasts from other apps are not
    // delivered.
    ContextCompat.registerReceiver(
      requireContext(),
      downloadFinishReceiver,
      IntentFilter("action_download_finish"),
      ContextCompat.RECEIVER_NOT_EXPORTED
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_settings_manage_layers, container, false)

    // Every required child has to be present; the first missing one is reported by its resource name.
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    // The result is discarded: this lookup, like the other unassigned ones below, only asserts
    // that the view exists in the inflated layout.
    ViewBindings.findChildViewById<ImageView>(view, R.id.settings_manage_layers_icon)
      ?: missingView(R.id.settings_manage_layers_icon)
    val button = ViewBindings.findChildViewById<Button>(view, R.id.settings_manage_layers_button)
      ?: missingView(R.id.settings_manage_layers_button)
    ViewBindings.findChildViewById<TextView>(view, R.id.settings_manage_layers_description)
      ?: missingView(R.id.settings_manage_layers_description)
    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.settings_manage_layers_content)
      ?: missingView(R.id.settings_manage_layers_content)
    val resultsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.settings_manage_layers_results_list)
      ?: missingView(R.id.settings_manage_layers_results_list)
    ViewBindings.findChildViewById<TextView>(view, R.id.settings_manage_layers_subtitle)
      ?: missingView(R.id.settings_manage_layers_subtitle)
    ViewBindings.findChildViewById<TextView>(view, R.id.settings_manage_layers_title)
      ?: missingView(R.id.settings_manage_layers_title)
    ViewBindings.findChildViewById<DefaultToolbar>(view, R.id.toolbar)
      ?: missingView(R.id.toolbar)

    // The cast assumes the layout root is a ConstraintLayout; any other root type throws
    // ClassCastException.
    val root = view as ConstraintLayout
    binding = ConstraintBinding(root, button, contentLayout, resultsList, 3)
    return root
  }

  override fun onDestroy() {
    super.onDestroy()
    activity?.unregisterReceiver(downloadFinishReceiver)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Runs after super while viewLifecycleOwner is still readable; the next view gets fresh
    // observers in onViewCreated.
    viewModel.loadingLiveData.removeObservers(viewLifecycleOwner)
    viewModel.errorMessage.removeObservers(viewLifecycleOwner)
    viewModel.layersLiveData.removeObservers(viewLifecycleOwner)
    viewModel.successMessage.removeObservers(viewLifecycleOwner)
    viewModel.failureMessage.removeObservers(viewLifecycleOwner)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Dialog(requireContext())
    applyWindowInsetTopAndBottom(view)
    // Replaces any listener that an earlier view or another fragment left on the shared view
    // model.
    viewModel.layerChangeListener = layerChangeCallback

    val adapter = HazmatAdapter(viewModel.updatesEnabled, SettingsLayerSelectionFunction(this, 0))
    val listItemAnimator = (binding.searchField as RecyclerView).itemAnimator

    // With change animations off, updated rows rebind in place instead of cross-fading between
    // their old and new contents.
    if (listItemAnimator is SimpleItemAnimator) {
      listItemAnimator.supportsChangeAnimations = false
    }

    (binding.searchField as RecyclerView).adapter = adapter

    // Each observer uses viewLifecycleOwner, so it stops getting updates once this view is
    // destroyed, and LiveData delivers the latest value to it when it becomes active.
    viewModel.errorMessage.observe(viewLifecycleOwner, SettingsObserver(this, 0))
    viewModel.layersLiveData.observe(viewLifecycleOwner, FolderCustomMarkerObserver(3, this, adapter))
    viewModel.successMessage.observe(viewLifecycleOwner, SettingsObserver(this, 1))
    viewModel.failureMessage.observe(viewLifecycleOwner, SettingsObserver(this, 2))
  }

}
