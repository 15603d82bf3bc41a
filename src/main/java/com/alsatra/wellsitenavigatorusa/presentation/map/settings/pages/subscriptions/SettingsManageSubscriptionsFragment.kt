/*
 * Lists subscriptions and routes the view model's loading, purchase, restore, portal, navigation
 * and error events to handlers. The fragment's own view model holds the list and the events, while
 * the activity-scoped BaseActivityViewModel supplies the observed user type code. onCreate gets
 * both view models, onCreateView inflates and checks the layout, and onViewCreated builds the
 * adapter and attaches every observer. A broadcast receiver that is active only between onResume
 * and onPause closes the dialog and starts the first subscription fetch when the web-loaded
 * broadcast arrives.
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
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import kotlinx.coroutines.launch
import app.databinding.FormBinding2

class SettingsManageSubscriptionsFragment : BaseFragment() {
  /**
   * Scoped to this fragment, so its subscriptions and events are discarded when the fragment is
   * destroyed, unlike activityViewModel, which the whole activity shares.
   */
  lateinit var viewModel: SettingsManageSubscriptionsViewModel
  lateinit var activityViewModel: BaseActivityViewModel
  lateinit var binding: FormBinding2
  lateinit var adapter: SubscriptionsAdapter
  /**
   * Dismissed through a safe call in webLoadedReceiver, since it may never have been assigned.
   */
  internal var dialog: Dialog? = null
  private var isPending = false
  /** Set while the empty-list popup shows; its dismiss listener clears it. */
  @JvmField internal var popupShown = false

  /**
   * Fetches only while no subscriptions value exists yet, so a repeated broadcast after a list has
   * arrived does not start another fetch.
   */
  private val webLoadedReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      dialog?.dismiss()
      if (viewModel.subscriptionsLiveData.value == null) {
        viewModel.getSubscriptions()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel =
      ViewModelProvider(this).get(SettingsManageSubscriptionsViewModel::class.java)
    // Activity-scoped, so the user type code observed here is the same instance that other screens
    // in the activity update.
    this@SettingsManageSubscriptionsFragment.activityViewModel =
      ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_settings_manage_subscriptions, container, false)

    // Every required child has to be present; the first missing one is reported by its resource name.
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    // Each required child is looked up in turn, and the first missing one throws with its resource
    // name.
    val toolbar = ViewBindings.findChildViewById<DefaultToolbar>(view, R.id.toolbar)
      ?: missingView(R.id.toolbar)
    val noSubscriptions = ViewBindings.findChildViewById<Button>(view, R.id.no_subscriptions)
      ?: missingView(R.id.no_subscriptions)
    val loadingLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.loadingIndicator)
      ?: missingView(R.id.loadingIndicator)
    val subscriptionsList =
      ViewBindings.findChildViewById<RecyclerView>(view, R.id.settings_manage_subscriptions_results_list)
        ?: missingView(R.id.settings_manage_subscriptions_results_list)
    // The cast assumes the layout root is a ConstraintLayout; any other root type throws
    // ClassCastException.
    val root = view as ConstraintLayout
    binding = FormBinding2(root, toolbar, noSubscriptions, loadingLayout, subscriptionsList)
    return root
  }

  /**
   * Clears the observers registered against the view lifecycle for the user type code and the view
   * model's event streams.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    activityViewModel.userTypeCode.removeObservers(viewLifecycleOwner)
    viewModel.portalEvent.removeObservers(viewLifecycleOwner)
    viewModel.navigationEvent.removeObservers(viewLifecycleOwner)
    viewModel.subscriptionsLiveData.removeObservers(viewLifecycleOwner)
    viewModel.errorState.removeObservers(viewLifecycleOwner)
    viewModel.purchaseEvent.removeObservers(viewLifecycleOwner)
  }

  /**
   * Pairs with the registration in onResume, so the receiver is active only while the fragment is
   * resumed, and a broadcast sent while it is paused is not received.
   */
  override fun onPause() {
    activity?.unregisterReceiver(webLoadedReceiver)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    ContextCompat.registerReceiver(
      requireContext(), webLoadedReceiver, IntentFilter("BROADCAST_WEB_LOADED"), ContextCompat.RECEIVER_NOT_EXPORTED
    )
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    applyWindowInsetTopAndBottom(view)

    // Recreated with every view, because the list it attaches to is new each time onCreateView
    // runs.
    adapter = SubscriptionsAdapter(SubscriptionsFragmentCallbacks(this, 1), LoginNavigationAction(this, 1))
    val itemAnimator = (binding.recyclerView as RecyclerView).itemAnimator
    // With change animations off, updated rows rebind in place instead of cross-fading.
    if (itemAnimator is SimpleItemAnimator) {
      itemAnimator.supportsChangeAnimations = false
    }
    (binding.recyclerView as RecyclerView).adapter = adapter

    binding.button.setOnClickListener(ManageClickListener(this, 2))
    // Registered with observeForever, so this observer gets loading changes whether or not the
    // view is started, unlike the streams below.
    viewModel.loadingState.observeForever(ChangeObserver(SubscriptionsFragmentCallbacks(this, 4), 13))
    // The remaining streams use viewLifecycleOwner, and each is wrapped in a ChangeObserver that
    // forwards values to a handler bound to this fragment, the root view or the binding.
    viewModel.loadingEvent.observe(
      viewLifecycleOwner, ChangeObserver(SubscriptionsFragmentCallbacks(this, 5), 13)
    )
    viewModel.subscriptionsLiveData.observe(
      viewLifecycleOwner, ChangeObserver(SubscriptionsFragmentCallbacks(this, 6), 13)
    )
    viewModel.purchaseEvent.observe(viewLifecycleOwner, ChangeObserver(SubscriptionMessageHandler(view, 1), 13))
    viewModel.restoreEvent.observe(viewLifecycleOwner, ChangeObserver(SubscriptionMessageHandler(view, 0), 13))
    viewModel.portalEvent.observe(viewLifecycleOwner, ChangeObserver(SubscriptionsFragmentCallbacks(this, 2), 13))
    viewModel.navigationEvent.observe(
      viewLifecycleOwner, ChangeObserver(SubscriptionsFragmentCallbacks(this, 3), 13)
    )
    viewModel.errorState.observe(viewLifecycleOwner, ChangeObserver(SubscriptionMessageHandler(binding, 2), 13))
    // Comes from the activity-scoped view model, so user type changes made elsewhere in the
    // activity reach this screen.
    activityViewModel.userTypeCode.observe(
      viewLifecycleOwner, ChangeObserver(SubscriptionsFragmentCallbacks(this, 0), 13)
    )
    (binding.toolbar as DefaultToolbar).setUserTypeCodeOnClickListener(LoginNavigationAction(this, 0))
  }

  /**
   * Navigation runs in a coroutine on lifecycleScope, which dispatches on the main thread and is
   * cancelled when the fragment is destroyed, so a call made after that does not navigate.
   */
  internal fun showSearchFragment(action: NavDirections) {
    lifecycleScope.launch {
      findNavController().navigate(action)
    }
  }
}
