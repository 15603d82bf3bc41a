/*
 * Runs the chat tab: it shows the message thread in a RecyclerView and passes folders, markers,
 * favorites and custom routes to the chat view model. onCreate must run first, because it fills
 * the lateinit view models that every later step reads. onViewCreated then wires the list, the
 * LiveData observers, the input controls, the fragment result listeners and a scroll listener, and
 * onDestroyView undoes the view-bound parts. The broadcast receiver and the view model's listener
 * are bound in onResume, and the receiver is released in onPause. Outgoing data goes through
 * viewModel.sendMessage, and navigation goes through MapsHostLauncher or the nav controller.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.events.EVENT_NAME
import com.alsatra.wellsitenavigatorusa.data.entities.events.createEventBody
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesEnum
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostActivity
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditCustomFolderSheetModalViewModel
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditFolderSheetModalViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map.SettingsChangeNavToolViewModel
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabBroadcastFragment
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import app.databinding.ChatBinding
import app.databinding.ChatLoadingBinding
import app.navigation.actions.DeepLinkErrorDialogAction
import app.recording.prefill.Overview
import app.route.model.NavigationStop
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostLauncher
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabsViewModel
import android.widget.Toast
import app.map.watchers.RouteSheetTextWatcher
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timerTask

class ChatFragment : TabBroadcastFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that can run outside the view's
     * life reaches it through safe calls.
     */
    var binding: ChatBinding? = null
    // The upload's progress controls, included in the chat layout.
    val loading2: ChatLoadingBinding? get() = binding?.root?.findViewById<View>(R.id.progress_controls)?.let(ChatLoadingBinding::bind)

    /**
     * These are assigned in onCreate, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChatViewModel
    lateinit var folderViewModel: NewOrEditFolderSheetModalViewModel
    lateinit var customFolderViewModel: NewOrEditCustomFolderSheetModalViewModel
    lateinit var routeWaypointsViewModel: RouteWaypointsViewModel

    var favoriteFolder: FavoriteFolderData? = null
    var customMarkerFolder: CustomMarkerFolderData? = null

    /**
     * Both are kept so that onDestroyView removes the same listener from the same observer it was
     * added to.
     */
    var scrollListener: ChatScrollListener? = null
    var viewTreeObserver: ViewTreeObserver? = null
    private var autoScrollObserver: ChatAutoScrollObserver? = null

    override val tab: Tabs
        get() = Tabs.CHAT

    val activityViewModel: BaseActivityViewModel by activityViewModels()

    /**
     * One instance lives for the whole fragment and is registered and unregistered on each resume
     * and pause.
     */
    val receiver = ChatBroadcastReceiver(this)

    /**
     * Built on first access and kept across view recreation, so a new view reuses the same adapter
     * and its messages.
     */
    val adapter: ChatAdapter by lazy {
        ChatAdapter(ChatFragmentCallback(this, 15), ChatFragmentCallback(this, 1), ChatFragmentCallback(this, 16), ChatFragmentCallback(this, 17), null)
    }

    /**
     * Sends one message per custom folder, carrying id, name, number_of_markers and copies of its
     * markers. An empty list sends nothing, and a null number_of_markers throws after the earlier
     * folders are already sent.
     */
    fun sendCustomFolders() {
        for (folder in viewModel.customFolderList) {
            val data = HashMap<String, Any?>()
            val markers = arrayListOf<CustomMarkerNormalData>()
            for (marker in folder.markers) {
                markers.add(
                    CustomMarkerNormalData(
                        marker.id,
                        marker.name,
                        marker.lat,
                        marker.lng,
                        marker.color
                    )
                )
            }
            data["id"] = folder.id
            data["name"] = folder.name
            data["number_of_markers"] = folder.number_of_markers!!
            data["markers"] = markers
            viewModel.sendMessage(data)
        }
    }

    /**
     * Starts one getGatesFavorites request for each entrance id, in list order.
     */
    fun fetchFavorites() {
        for (favorite in viewModel.entranceList) {
            viewModel.getGatesFavorites(favorite.id)
        }
    }

    /**
     * For example, two folders holding 3 and 2 markers give 5 tasks, which run one after another
     * about 500 ms later.
     */
    fun scheduleFavorites() {
        val folders = viewModel.gateList
        // The second argument makes a non-daemon timer thread, so the thread ends only through the
        // cancel below.
        val timer = Timer("SettingUp", false)
        val tasks = ArrayList<TimerTask>()
        for (i in 0 until folders.size) {
            val markers = folders[i].markers
            for (j in 0 until markers.size) {
                // One task is collected per marker; all of them run once together on a single
                // Timer after 500 ms rather than spaced out.
                tasks.add(FavoriteFolderTask(this, markers, j))
            }
        }
        // This block runs on the timer thread, not the main thread, and cancels the timer after
        // the single run.
        timer.schedule(timerTask {
            tasks.forEach { it.run() }
            timer.cancel()
        }, 500L)
    }

    /**
     * Sends one message per marker, with keys id, lat, lng, name and color.
     */
    fun sendMarkers() {
        for (marker in viewModel.markerList) {
            val data = hashMapOf<String, Any?>(
                "id" to marker.id,
                "lat" to marker.lat,
                "lng" to marker.lng,
                "name" to marker.name,
                "color" to marker.color
            )
            viewModel.sendMessage(data)
        }
    }

    /**
     * A null action becomes NavigationRouteType.NONE, and the category is always DISPATCHED.
     */
    fun openNavigationRoute(
        id: Int?, gates: List<NavigationStop>?, action: NavigationRouteType?
    ) {
        MapsHostLauncher.launch(
            this.requireContext(), Overview(
                id,
                gates,
                action ?: NavigationRouteType.NONE,
                NavigationRouteCategory.DISPATCHED
            )
        )
    }

    fun showToast() {
        Toast.makeText(requireActivity(), getString(R.string.no_custom_routes), Toast.LENGTH_SHORT).show()
    }

    /**
     * Both strings are read from resources before navigating to the deep-link error dialog.
     */
    fun showMessageDialog() {
        val title = ContextCompat.getString(requireContext(), R.string.deep_link_error_title)
        val message = ContextCompat.getString(requireContext(), R.string.deep_link_error_body)
        findNavController().navigate(DeepLinkErrorDialogAction(title, message))
    }

    /**
     * By default the drawings come from the message content, so a caller can pass drawings
     * directly with a null message. If the CUSTOM_ROUTES feature is off, the method does nothing.
     */
    fun openCustomRoute(message: CustomRouteMessage?, drawings: NavigationCustomData? = message?.content?.drawings) {
        if (ViewModelProvider(requireActivity())[TabsViewModel::class.java].checkFeatureEnabled(UserFeaturesEnum.CUSTOM_ROUTES)) {
            // In-app navigation turned off: ask the user before going on
            if (ViewModelProvider(this)[SettingsChangeNavToolViewModel::class.java].inAppNavigationState.value == false) {
                // The confirm action sets the state to true before calling again, so the second
                // call skips this branch. A null state value is not false, so it never reaches
                // this prompt.
                popUpModal(
                    getString(2132083168),
                    getString(2132083873),
                    getString(2132083869),
                    confirmAction = {
                        ViewModelProvider(this)[SettingsChangeNavToolViewModel::class.java].inAppNavigationState.value = true
                        openCustomRoute(message, drawings)
                    }
                )
                // Returns so that the route is not opened before the user answers.
                return
            }
            // The double-bang throws if there are no drawings; only a message or link carrying its
            // drawings may reach this point once the feature check and the navigation-status check pass.
            val navCustomData: NavigationCustomData = drawings!!

            // The data is stored in the activity-scoped view model before navigation starts.
            routeWaypointsViewModel.setCustomNavigationData(navCustomData)

            // The analytics event is logged only when a message is present.
            message?.let { AnalyticsTracker.logEvent(EVENT_NAME.ROUTE_VIEWED, it.createEventBody("recorded")) }
            findNavController().navigate(ChatToCustomNavigationAction())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are activity-scoped, so the same instances are shared with other fragments of the
        // activity and outlive this view.
        viewModel = ViewModelProvider(requireActivity())[ChatViewModel::class.java]
        folderViewModel = ViewModelProvider(requireActivity())[NewOrEditFolderSheetModalViewModel::class.java]
        customFolderViewModel = ViewModelProvider(requireActivity())[NewOrEditCustomFolderSheetModalViewModel::class.java]
        routeWaypointsViewModel =
            ViewModelProvider(requireActivity())[RouteWaypointsViewModel::class.java]
        // This creates the fragment-scoped instance early, so later lookups with this owner in
        // openCustomRoute return the same instance.
        ViewModelProvider(this)[SettingsChangeNavToolViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is not attached here, because the fragment manager adds the returned root.
        binding = ChatBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Listeners are removed while the binding still exists and before it is set to null.
        scrollListener?.let { viewTreeObserver?.removeOnScrollChangedListener(it) }
        scrollListener = null
        viewTreeObserver = null
        // The adapter outlives the view, so leaving the observer registered would keep the old
        // binding reachable.
        autoScrollObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        autoScrollObserver = null
        super.onDestroyView()
        viewModel.layerState.removeObservers(viewLifecycleOwner)
        binding = null
    }

    override fun onPause() {
        // Paired with the registration in onResume.
        activity?.unregisterReceiver(receiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The filter uses the same four action strings that the fragment result listeners below
        // also use as keys.
        val intent = IntentFilter().apply {
            addAction("BROADCAST_PINS_LIST")
            addAction("BROADCAST_SHARE_FAVORITES")
            addAction("BROADCAST_ATTACH_FOLDER")
            addAction("BROADCAST_ATTACH_CUSTOM_FOLDER")
        }

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
            requireContext(), receiver, intent, ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Called on every resume.
        viewModel.bindFirebaseListener()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsetTop(view)


        binding?.run {
            recyclerView.adapter = adapter
            // With a reversed layout, adapter position 0 is drawn at the bottom of the list.
            val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, true)
            layoutManager.reverseLayout = true
            layoutManager.stackFromEnd = false
            recyclerView.layoutManager = layoutManager
            // Rows may change size as messages load, so a fixed size is not assumed.
            recyclerView.setHasFixedSize(false)

            // The observer is registered each time a view is created and unregistered in
            // onDestroyView, while the adapter lives as long as the fragment.
            autoScrollObserver = ChatAutoScrollObserver(this@ChatFragment, this)
            adapter.registerAdapterDataObserver(autoScrollObserver!!)
        }

        binding?.run {
            // Each observer is tied to viewLifecycleOwner and is dropped when the view is
            // destroyed.
            viewModel.navigationEvent.observe(viewLifecycleOwner, Observer(ChatFragmentCallback(this@ChatFragment, 18)))

            viewModel.chatThreadState.observe(viewLifecycleOwner, Observer(ChatFragmentCallback(this@ChatFragment, 4)))

            // Here this is the ChatBinding, so the progress handler gets the binding while the
            // other observers get the fragment.
            viewModel.uploadProgress.observe(viewLifecycleOwner, Observer(ChatProgressHandler(this, 1)))

            viewModel.uploadingEvent.observe(viewLifecycleOwner, Observer(ChatFragmentCallback(this@ChatFragment, 7)))

            viewModel.messageState.observe(viewLifecycleOwner, Observer(ChatFragmentCallback(this@ChatFragment, 9)))

            viewModel.entranceExistState.observe(viewLifecycleOwner, Observer(ChatFragmentCallback(this@ChatFragment, 12)))

            viewModel.successState.observe(viewLifecycleOwner, Observer(ChatFragmentCallback(this@ChatFragment, 0)))

            viewModel.folderGatesState.observe(viewLifecycleOwner, Observer(ChatFragmentCallback(this@ChatFragment, 6)))

            folderViewModel.existFolder.observe(viewLifecycleOwner, Observer(ChatFragmentCallback(this@ChatFragment, 13)))

            customFolderViewModel.existFolder.observe(viewLifecycleOwner, Observer(ChatFragmentCallback(this@ChatFragment, 5)))
        }

        binding?.run {
            // The arrow starts hidden whenever a view is created.
            clArrowDown.visibility = View.GONE
            // The text watcher gets the binding, not the fragment.
            chatInput.addTextChangedListener(RouteSheetTextWatcher(this, 2))

            btnSend.setOnClickListener(ChatClickListener(this@ChatFragment, 0))
        }

        // Tied to viewLifecycleOwner, so the listener is cleared when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "BROADCAST_SHARE_FAVORITES", viewLifecycleOwner, BundleListsResultListener(this, 1)
        )

        parentFragmentManager.setFragmentResultListener(
            "BROADCAST_PINS_LIST", viewLifecycleOwner, BundleListsResultListener(this, 0)
        )

        // A new listener is made for each view and removed in onDestroyView.
        scrollListener = ChatScrollListener(this)

        // The observer is stored so that onDestroyView removes the listener from this view's
        // observer rather than a later one.
        viewTreeObserver = binding?.recyclerView?.viewTreeObserver
        viewTreeObserver?.addOnScrollChangedListener(scrollListener)

        binding?.clArrowDown?.setOnClickListener(ChatClickListener(this, 1))

        binding?.ivOther?.setOnClickListener(ChatClickListener(this, 2))
    }
}
