/*
 * Shows a download banner dialog for map layers and keeps its state in step with running
 * downloads. onCreateView builds the view binding by hand. onViewCreated registers a broadcast
 * receiver, the LiveData observers, click listeners and a layout listener on the activity's
 * content view, then starts a one-second poll of the DownloadManager. onDestroyView undoes these
 * before calling super. State is shared with the rest of the app through three activity-scoped
 * view models, and startDownload also records first-open and timestamp values in shared
 * preferences.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets

import android.app.Activity
import android.app.DownloadManager
import android.app.Dialog
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import android.content.BroadcastReceiver
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions.SettingsManageLayersViewModel
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.DownloadHelper
import app.databinding.DownloadBannerBinding
import app.databinding.ItemLoadingBinding
import androidx.viewbinding.ViewBindings as ViewLookup
import java.util.Date

class DownloadBannerFragment : DialogFragment() {

    /**
     * Assigned only in onCreateView, so setBottomMargin or any other access before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DownloadBannerBinding
    /**
     * Holds the exact listener instance that onViewCreated added, because
     * removeOnGlobalLayoutListener needs the same object; it is cleared to null after removal.
     */
    private var contentLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Opened from the application instance at construction, so it does not depend on the fragment
     * being attached to a context.
     */
    val preferences: SharedPreferences = WellsiteApplication.instance.getSharedPreferences(
        "wellsite_persistent_preferences",
        Context.MODE_PRIVATE
    )
    // The download and install broadcasts move the banner to the matching pop-up state.
    val downloadReceiver = object : BroadcastReceiver() {
        // Registered without a handler, so it runs on the main thread, where setting LiveData
        // values directly is allowed; actions not listed fall through the when and are ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent yields a null action, which matches no branch.
            when (intent?.action) {
                "action_network_download_finish" -> downloadViewModel.resetDownload()
                // The layer is installed: the download has ended and the banner goes.
                "action_download_finish" -> {
                    downloadViewModel.resetDownload()
                    activityViewModel.showDownloadBanner.value = false
                }
                "BROADCAST_SHOW_INSTALLING_POP_UP" ->
                    downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.PREPARING
                "BROADCAST_DISMISS_INSTALLING_POP_UP_ON_ERROR" ->
                    downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.ERROR
                "BROADCAST_DISMISS_INSTALLING_POP_UP_ON_ERROR_ERROR_NO_SPACE_AVAILABLE" ->
                    downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.ERROR_NO_SPACE_AVAILABLE
            }
        }
    }

    /**
     * Every second while the banner's view lives: each layer that downloads takes its download's
     * state from the download manager (status, bytes so far, size) into the layer list, which the
     * banner shows as progress (DownloadBannerObserver kind 2); a layer that no longer downloads
     * drops it. The list holds the layers on the phone, so a layer downloaded for the first time
     * joins it with its download.
     */
    private val downloadProgress = object : Runnable {
        // A null view means the view was destroyed; returning without reposting ends the loop, and
        // onDestroyView also removes any pending post.
        override fun run() {
            val view = view ?: return
            val layers = getLayersViewModel().layersLiveData.value.orEmpty()
            // Active downloads whose title matches no layer id get a placeholder layer that uses
            // the title as both id and name, with an empty byte array and the OFFLINE type; for
            // example, a download titled "A" with no layer "A" adds one entry.
            val firstDownloads = DownloadHelper.activeDownloads.values.filter { download -> layers.none { it.id == download.title } }
                .map { MyLayer(it.title, it.title, "", it.version, ByteArray(0), null, true, type = MyLayerType.OFFLINE) }
            val downloads = requireContext().getSystemService(DownloadManager::class.java)
            // A layer with a known download id takes its live state; one without is reset to
            // status 1 with zero bytes, size and percentage.
            val updated = (layers + firstDownloads).map { layer ->
                DownloadHelper.findDownloadIdByLayer(layer.id)?.let { downloadState(downloads, it, layer) }
                    ?: layer.copy(status = 1, downloadedBytes = 0, downloadedPercentage = 0, totalBytes = 0)
            }
            // The list is assigned only when it differs, so layersLiveData observers run only on a
            // real change and not every second.
            if (updated != layers) getLayersViewModel().layersLiveData.value = updated
            // Reposts itself on the view's handler; because it runs on the main thread, the direct
            // value assignment above is allowed.
            view.postDelayed(this, 1000)
        }
    }

    /** [layer] as its download [id] stands: the status (a failed download's reason) and the bytes. */
    private fun downloadState(downloads: DownloadManager, id: Long, layer: MyLayer): MyLayer {
        // If no status can be read, the layer is returned unchanged, so it keeps its last known
        // progress.
        val status = DownloadHelper.getDownloadStatus(downloads, id) ?: return layer
        // use closes the cursor on every path, including the early return when the query finds no
        // row.
        downloads.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
            if (!cursor.moveToFirst()) return layer
            val bytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            // The percentage is computed in Long with the multiply before the divide: 512 of 2048
            // bytes gives 512*100/2048 = 25. A total of zero or less, as when the size is not yet
            // known, gives 0 and avoids a division by zero.
            return layer.copy(
                status = status, downloadedBytes = bytes.toInt(), totalBytes = total.toInt(),
                downloadedPercentage = if (total > 0) (bytes * 100 / total).toInt() else 0
            )
        }
    }

    /**
     * Scoped to the activity, so every fragment asking for this type gets the same instance.
     */
    val baseViewModelLazy: Lazy<BaseActivityViewModel> = activityViewModels()

    val activityViewModel: BaseActivityViewModel
            get() {
            return baseViewModelLazy.value
        }

    /**
     * Needs binding to be set and the container's layout params to be MarginLayoutParams, or the
     * cast throws; assigning the params back makes the container lay out again.
     */
    fun setBottomMargin(marginPx: Int) {
        val view = binding.bannerContainer
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = marginPx
        view.layoutParams = layoutParams
    }

    fun startDownload() {
        // The value from layerChanges is used directly as the layer id.
        val selectedLayer = activityViewModel.layerChanges.getValue()
        if (selectedLayer != null) {
            val foundLayerId = selectedLayer
            val layersViewModel = getLayersViewModel()
            // The pending id is set even when findLayerById finds nothing; the pending version and
            // type then keep whatever values they held before.
            layersViewModel.pendingLayerId = foundLayerId
            val foundLayer = layersViewModel.findLayerById(foundLayerId)
            if (foundLayer != null) {
                layersViewModel.pendingLayerVersion = foundLayer.version
                layersViewModel.pendingLayerType = foundLayer.type
            }
            getLayersViewModel().updateLayer()
        } else {
            // Without a selected layer, the wells layer is queued by default
            val allLayers = getLayersViewModel().layersLiveData.getValue()
            if (allLayers != null) {
                // Only the first layer whose id is exactly "WELLS" is queued; if the list is null
                // or has no such layer, nothing is added.
                val wellsLayer = allLayers.firstOrNull { layer -> layer.id == "WELLS" }
                if (wellsLayer != null) {
                    getLayersViewModel().pendingLayers.add(wellsLayer)
                }
            }

            // The check covers the whole pending list, so layers queued elsewhere are processed
            // even when no wells layer was found; the pop-up moves to DOWNLOADING before
            // processing starts.
            if (getLayersViewModel().pendingLayers.isNotEmpty()) {
                downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.DOWNLOADING
                getLayersViewModel().processPendingLayers()
                PreferenceHelper.put(
                    this.preferences,
                    PreferenceHelper.Key.PERSISTENT_FIRST_OPEN,
                    false
                )

                // Stores the current time in milliseconds since the epoch under the daily counter
                // key.
                val today = Date()
                val timestamp = today.time
                PreferenceHelper.put(
                    this.preferences,
                    PreferenceHelper.Key.PERSISTENT_DAILY_COUNTER,
                    timestamp
                )
            }
        }
    }

    val downloadViewModel: DownloadBannerViewModel
            get() {
            return downloadViewModelLazy.value
        }

    fun getLayersViewModel(): SettingsManageLayersViewModel {
        return this.layersViewModelLazy.value
    }

    val layersViewModelLazy: Lazy<SettingsManageLayersViewModel> = activityViewModels()

    val downloadViewModelLazy: Lazy<DownloadBannerViewModel> = activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated by its raw id and not attached to the container, because the
        // dialog attaches the returned view itself.
        val binding = inflater.inflate(2131624013, container, false)
        // Assumes the root of the layout is a RelativeLayout; any other root fails this cast.
        val relativeLayout = binding as RelativeLayout

        // Every child view is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(id))

        // findChildViewById searches the root's descendants; each result is cast to its expected
        // widget type, and a null result throws through missingView.
        val bannerRow = ItemLoadingBinding.bind(
            ViewLookup.findChildViewById(binding, 2131427706) ?: missingView(2131427706)
        )
        val expandButton = ViewLookup.findChildViewById(binding, 2131427735) as ImageView? ?: missingView(2131427735)
        val bannerContent = ViewLookup.findChildViewById(binding, 2131427830) as RelativeLayout? ?: missingView(2131427830)
        val bannerSuccess = ViewLookup.findChildViewById(binding, 2131427831) as RelativeLayout? ?: missingView(2131427831)
        val bannerError = ViewLookup.findChildViewById(binding, 2131427832) as RelativeLayout? ?: missingView(2131427832)
        val bannerPause = ViewLookup.findChildViewById(binding, 2131427833) as RelativeLayout? ?: missingView(2131427833)
        val bannerDownloading = ViewLookup.findChildViewById(binding, 2131427835) as RelativeLayout? ?: missingView(2131427835)
        val bannerDownloadContainer = ViewLookup.findChildViewById(binding, 2131427839) as LinearLayout? ?: missingView(2131427839)
        val bannerProgress = ViewLookup.findChildViewById(binding, 2131427841) as TextView? ?: missingView(2131427841)
        val bannerDownloadError = ViewLookup.findChildViewById(binding, 2131427842) as TextView? ?: missingView(2131427842)
        val pauseButton = ViewLookup.findChildViewById(binding, 2131427843) as ImageView? ?: missingView(2131427843)
        val progressBar = ViewLookup.findChildViewById(binding, 2131427844) as ProgressBar? ?: missingView(2131427844)
        val bannerDownloadProgress = ViewLookup.findChildViewById(binding, 2131427845) as TextView? ?: missingView(2131427845)
        // These results are not kept, but the lookups still require the views to exist.
        ViewLookup.findChildViewById(binding, 2131427894) as TextView? ?: missingView(2131427894)
        ViewLookup.findChildViewById(binding, 2131427895) as TextView? ?: missingView(2131427895)
        ViewLookup.findChildViewById(binding, 2131427896) as TextView? ?: missingView(2131427896)
        val cancelButton = ViewLookup.findChildViewById(binding, 2131427897) as ImageView? ?: missingView(2131427897)
        val dismissButton = ViewLookup.findChildViewById(binding, 2131427908) as ImageView? ?: missingView(2131427908)
        val wellRow = ItemLoadingBinding.bind(
            ViewLookup.findChildViewById(binding, 2131427909) ?: missingView(2131427909)
        )
        val titleText = ViewLookup.findChildViewById(binding, 2131427910) as TextView? ?: missingView(2131427910)
        ViewLookup.findChildViewById(binding, 2131428426) as TextView? ?: missingView(2131428426)
        ViewLookup.findChildViewById(binding, 2131428427) as TextView? ?: missingView(2131428427)
        val layerRow = ItemLoadingBinding.bind(
            ViewLookup.findChildViewById(binding, 2131428428) ?: missingView(2131428428)
        )
        val retryButton = ViewLookup.findChildViewById(binding, 2131428429) as ImageView? ?: missingView(2131428429)
        val networkDownloadPercentage = ViewLookup.findChildViewById(binding, 2131428682) as TextView? ?: missingView(2131428682)
        val networkDownloadStatus = ViewLookup.findChildViewById(binding, 2131428683) as TextView? ?: missingView(2131428683)
        val networkDownloadProgress = ViewLookup.findChildViewById(binding, 2131428684) as ProgressBar? ?: missingView(2131428684)
        val cancelAllNetworkDownloadButton = ViewLookup.findChildViewById(binding, 2131428685) as TextView? ?: missingView(2131428685)
        ViewLookup.findChildViewById(binding, 2131429400) as TextView? ?: missingView(2131429400)
        // The root RelativeLayout is passed twice: as the binding's root and again as its eighth
        // argument.
        this.binding = DownloadBannerBinding(
            relativeLayout,
            bannerRow,
            expandButton,
            bannerContent,
            bannerSuccess,
            bannerError,
            bannerPause,
            relativeLayout,
            bannerDownloading,
            bannerDownloadContainer,
            bannerProgress,
            bannerDownloadError,
            pauseButton,
            progressBar,
            bannerDownloadProgress,
            cancelButton,
            dismissButton,
            wellRow,
            titleText,
            layerRow,
            retryButton,
            networkDownloadPercentage,
            networkDownloadStatus,
            networkDownloadProgress,
            cancelAllNetworkDownloadButton
        )

        return binding
    }

    /**
     * Tears down in order: observers, the progress poll, the layout listener, then the receiver,
     * all before super.onDestroyView.
     */
    override fun onDestroyView() {
        this.getLayersViewModel().errorMessage.removeObservers(getViewLifecycleOwner())
        this.activityViewModel.selectedLayer.removeObservers(getViewLifecycleOwner())
        this.downloadViewModel.popUpState.removeObservers(getViewLifecycleOwner())
        this.getLayersViewModel().layersLiveData.removeObservers(getViewLifecycleOwner())
        this.downloadViewModel.isBannerVisible.removeObservers(getViewLifecycleOwner())
        this.activityViewModel.mapStyleIndex.removeObservers(getViewLifecycleOwner())
        // Must run while getView still returns the view, since the poll was posted on that view.
        getView()?.removeCallbacks(downloadProgress)

        // Remove the layout listener that onViewCreated added to the content view
        val activity: Activity? = getActivity()
        // The layout listener is removed only while the fragment still has an activity; without one
        // there is no content view to watch.
        if (activity != null) {
            val rootView: View = activity
                .findViewById<View>(android.R.id.content)
            val vto: ViewTreeObserver = rootView.getViewTreeObserver()
            contentLayoutListener?.let { vto.removeOnGlobalLayoutListener(it) }
            contentLayoutListener = null
        }
        // An IllegalArgumentException is swallowed so that an unregistered receiver does not crash
        // teardown.
        try {
            val context: Context? = getActivity()
            if (context != null) {
                context.unregisterReceiver(this.downloadReceiver)
            }
        } catch (ignored: IllegalArgumentException) {
            // The receiver was not registered
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Layers and features are fetched again on every resume, so the list the poll reads is
        // refreshed when the dialog returns to the foreground.
        this.getLayersViewModel().fetchLayersAndFeatures()
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the full width and
                // is only as tall as the banner, and the transparent background leaves only the
                // banner's own views visible.
                window.setLayout(-1, -2)
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These five actions are the ones the receiver's when handles.
        val downloadFilter = IntentFilter().apply {
            addAction("action_download_finish")
            addAction("action_network_download_finish")
            addAction("BROADCAST_SHOW_INSTALLING_POP_UP")
            addAction("BROADCAST_DISMISS_INSTALLING_POP_UP_ON_ERROR")
            addAction("BROADCAST_DISMISS_INSTALLING_POP_UP_ON_ERROR_ERROR_NO_SPACE_AVAILABLE")
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
            requireContext(),
            downloadReceiver,
            downloadFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        this.getLayersViewModel().errorMessage
            .observe(this.getViewLifecycleOwner(),
                // A failed layer request shows the error pop-up.
                Observer<Any?> { message ->
                    if (message != null) {
                        downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.ERROR
                    }
                })

        // Every source shares the DownloadBannerObserver class; the number passed selects how it
        // handles that source.
        this.activityViewModel.selectedLayer.observe(
            this.getViewLifecycleOwner(),
            DownloadBannerObserver(this, 1)
        )
        this.downloadViewModel.popUpState.observe(
            this,
            DownloadBannerObserver(this, 3)
        )
        
this.getLayersViewModel().layersLiveData.observe(this.getViewLifecycleOwner(),
    DownloadBannerObserver(this, 2))
this.downloadViewModel.isBannerVisible.observe(this.getViewLifecycleOwner(),
    DownloadBannerObserver(this, 0))

this.activityViewModel.mapStyleIndex.observe(this.getViewLifecycleOwner(),
    DownloadBannerObserver(this, 4))

val binding: DownloadBannerBinding = this.binding
// The dismissal is recorded on the activity model before the download state is reset.
binding.dismissButton.setOnClickListener {
    activityViewModel.downloadBannerDismissed = true
    downloadViewModel.resetDownload()
}
        
binding.expandButton.setOnClickListener { downloadViewModel.expand() }
        
binding.cancelButton.setOnClickListener { downloadViewModel.resetDownload() }
        
// Pausing only changes the pop-up state here; no DownloadManager call is made in this file.
binding.pauseButton.setOnClickListener { downloadViewModel.popUpState.value = DownloadBannerViewModel.DownloadPopUpState.PAUSE }
        
// Retry and the layer and well rows all rerun startDownload, taking the same two paths.
binding.retryButton.setOnClickListener { startDownload() }
        
(binding.layerRow.rootGroup as LinearLayout).setOnClickListener { startDownload() }
        
(binding.wellRow.rootGroup as LinearLayout).setOnClickListener { startDownload() }
        
(binding.bannerRow.rootGroup as LinearLayout).setOnClickListener { downloadViewModel.expand() }

// Track layout changes of the content view with both callbacks
val activity: Activity? = getActivity()
// The listener is attached only while an activity is present, matching the guard in onDestroyView.
if (activity != null) {
    val rootView: View = activity
        .findViewById<View>(android.R.id.content)
    val vto: ViewTreeObserver = rootView.getViewTreeObserver()
    // This listener on the content view gets both callbacks so banner layout can react to content
    // layout changes.
    // The keyboard's height, less the 80dp bottom bar, lifts the banner while it is open.
    val listener = ContentLayoutListener(
        rootView,
        { coveredHeight ->
            downloadViewModel.totalCount = coveredHeight
            // totalCount is set first because LiveData notifies observers synchronously on the
            // main thread, so the isBannerVisible observer reads the new count.
            downloadViewModel.isBannerVisible.value = true
        },
        {
            downloadViewModel.isBannerVisible.value = false
        }
    )
    vto.addOnGlobalLayoutListener(listener)
    // Kept so onDestroyView can remove this same instance.
    contentLayoutListener = listener
}
    // Downloads already running when the view is created, for example after the dialog is
    // recreated, start the pop-up in DOWNLOADING.
    if (DownloadHelper.activeDownloads.isNotEmpty()) {
this.downloadViewModel.popUpState
    .value = DownloadBannerViewModel.DownloadPopUpState.DOWNLOADING
}
        // The first poll runs once the current main-thread message finishes, and then every second
        // after that.
        view.post(downloadProgress)
    }
}
