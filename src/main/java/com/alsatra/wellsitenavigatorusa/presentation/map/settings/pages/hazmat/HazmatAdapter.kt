/*
 * Shows a RecyclerView list in one of two modes fixed at construction: hazmat profiles or map
 * layers. The constructor that is called sets viewType and stores its callback in listener. Both
 * onCreateViewHolder and onBindViewHolder switch on that stored mode, not on a per-row type, so
 * every row in one adapter is the same kind. Items are held as Any and cast on bind, so a
 * submitted list must hold HazmatProfile or MyLayer to match the mode. Layer rows also pick their
 * download, progress or last-update display from the layer's status code.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import appcontext.AppContextProvider
import com.airbnb.lottie.LottieAnimationView
import com.alsatra.wellsitenavigatorusa.common.utils.DownloadHelper
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.presentation.chat.ItemDiffCallback
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions.LayerClickCallback
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions.LayerViewHolder
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions.SettingsLayerSelectionFunction
import app.databinding.ProfileBinding

class HazmatAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Chooses between the two hazmat row layouts and is handed to both holder types; the hazmat
     * constructor fills it from isItemDisable.
     */
    val compact: Boolean
    /**
     * Holds a HazmatButtonCallback or a SettingsLayerSelectionFunction, depending on the
     * constructor, and is cast back by mode; reading buttonCallback on a layer-mode adapter throws
     * ClassCastException.
     */
    val listener: Function3<*, *, *, *>
    /**
     * Row kind for the whole adapter, set once by the constructor and read on every create and
     * bind.
     */
    val viewType: Int

    /**
     * Each constructor gives the ListAdapter base its own ItemDiffCallback argument along with its
     * mode.
     */
    constructor(isItemDisable:Boolean, callback: HazmatButtonCallback) : super(
        ItemDiffCallback(8)
    ){
        viewType = TYPE_HAZMAT
        this.compact = isItemDisable
        this.listener = callback
    }
    constructor(compact:Boolean, listener: SettingsLayerSelectionFunction) : super(
        ItemDiffCallback(9)
    ){
        viewType = TYPE_LAYER
        this.compact = compact
        this.listener = listener
    }


    /** The hazmat rows' button callback, as HazmatItemClickHandler hands a row's press on. */
    val buttonCallback: HazmatButtonCallback
        get() = listener as HazmatButtonCallback

    /**
     * Widened to public so code holding the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    companion object {
        private const val TYPE_HAZMAT = 0
        private const val TYPE_LAYER = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType parameter is not used; because getItemViewType is not overridden,
        // ListAdapter would report 0 for every row anyway.
        return when (this.viewType) {
            TYPE_HAZMAT -> {
                // The handler is given the adapter itself, so a press can reach buttonCallback and
                // the row items through it.
                var clickHandler = HazmatItemClickHandler(this)
                val view = LayoutInflater.from(parent.context)
                    .inflate(if (compact) 2131624080 else 2131624081, parent, false)
                HazmatViewHolder(view, compact, clickHandler)
            }
            else ->{
                val callback = listener as SettingsLayerSelectionFunction
                val view = LayoutInflater.from(parent.context).inflate(2131624113, parent, false)
                // Id of the first child view that is missing, reported in the error below
                var missingId = 2131429000
                // Each lookup runs only if the one before it found its view, and missingId is
                // moved on just before each lookup. If the third lookup returns null, missingId
                // still holds that third id when the chain falls through.
                val descriptionView = ViewBindings.findChildViewById<TextView>(view, 2131429000)
                if (descriptionView != null) {
                    missingId = 2131429001
                    val downloadAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131429001)
                    if (downloadAnimation != null) {
                        missingId = 2131429003
                        val lastUpdateView = ViewBindings.findChildViewById<TextView>(view, 2131429003)
                        if (lastUpdateView != null) {
                            missingId = 2131429005
                            val nameView = ViewBindings.findChildViewById<TextView>(view, 2131429005)
                            if (nameView != null) {
                                missingId = 2131429012
                                val updateButton = ViewBindings.findChildViewById<Button>(view, 2131429012)
                                if (updateButton != null) {
                                    missingId = 2131429013
                                    val versionView = ViewBindings.findChildViewById<TextView>(view, 2131429013)
                                    if (versionView != null) {
                                        // The root is cast to ConstraintLayout, so a layout whose
                                        // root is another type fails here with ClassCastException.
                                        val binding = ProfileBinding(
                                            view as ConstraintLayout,
                                            descriptionView,
                                            downloadAnimation,
                                            lastUpdateView,
                                            nameView,
                                            updateButton,
                                            versionView
                                        )
                                        // The selection function is wrapped in a
                                        // LayerClickCallback before the holder gets it.
                                        return LayerViewHolder(binding, LayerClickCallback(callback), compact)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the six lookups returned null; the resource name of
                // that id is put in the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            TYPE_HAZMAT -> {
                val hazmatHolder = holder as HazmatViewHolder
                val item = getItem(position) as HazmatProfile
                // The application context is used only to load the highlight colour below.
                val applicationContext = AppContextProvider.getContext().applicationContext
                // Highlight the default profile
                if (item.default) {
                    val defaultButton = hazmatHolder.itemView.findViewById<ImageButton>(2131428021)
                    defaultButton?.backgroundTintList = applicationContext.resources.getColorStateList(2131101189)
                } else {
                    // Holders are recycled, so a row that was once the default must have its tint
                    // cleared, or the highlight would linger on another profile.
                    val defaultButton = hazmatHolder.itemView.findViewById<ImageButton>(2131428021)
                    defaultButton?.backgroundTintList = null
                }
                val profileNameView = hazmatHolder.itemView.findViewById<TextView>(2131428026)
                profileNameView?.text = item.profileName
            }
            else ->{
                val layerHolder = holder as LayerViewHolder
                val item = getItem(position) as MyLayer
                val binding = layerHolder.binding
                (binding.secondaryView as TextView).text = item.name
                binding.titleView.text = item.description
                val versionView = binding.helpView as TextView
                // Online layers hide the version line; every other type shows "Version " followed
                // by the version value.
                if (item.type == MyLayerType.ONLINE) {
                    versionView.visibility = View.GONE
                } else {
                    versionView.visibility = View.VISIBLE
                    versionView.text = "Version " + item.version
                }
                val status = item.status
                val lastUpdateView = binding.subtitleView
                // This check runs first, so a status in getRetryStatusRanges() shows "update
                // available" even if it also matches one of the codes below.
                if (DownloadHelper.getRetryStatusRanges().contains(status)) {
                    // For statuses in the retry ranges the row offers a download, using the
                    // layer's id, version and type.
                    layerHolder.showDownloadButton(item.id, item.version, item.type)
                    lastUpdateView.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    lastUpdateView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                } else if (status == 4) {
                    // Paused download
                    layerHolder.showDownloading("Paused")
                    lastUpdateView.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    lastUpdateView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                } else if (status == 2) {
                    // Download in progress: show downloaded / total size
                    val downloadedBytes = item.downloadedBytes
                    // Both sizes are divided by bufferSize. With a divisor of 1,048,576 and
                    // whole-number values, 5,767,168 of 10,485,760 bytes shows "5MB / 10MB",
                    // because the division drops the remainder.
                    val bytesPerMegabyte = layerHolder.bufferSize
                    layerHolder.showDownloading("${downloadedBytes / bytesPerMegabyte}MB / ${item.totalBytes / bytesPerMegabyte}MB")
                    // Only this branch leaves the width as it was and centres the text; the other
                    // branches set wrap-content width and end alignment.
                    lastUpdateView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                } else if (status == 8) {
                    // Download finished
                    layerHolder.showLastUpdate(item.lastUpdated)
                    lastUpdateView.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    lastUpdateView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                } else {
                    // Any other status is decided by version: the latest version shows its last
                    // update, and an older one offers a download.
                    if (item.isLastVersion) {
                        layerHolder.showLastUpdate(item.lastUpdated)
                    } else {
                        layerHolder.showDownloadButton(item.id, item.version, item.type)
                    }
                    lastUpdateView.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    lastUpdateView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                }
                val lastUpdated = item.lastUpdated
                val updateButton = binding.closeButton as Button
                // A layer with no lastUpdated is labelled "Download". A layer that has one is
                // labelled "Update" only while the holder is enabled and a newer version exists;
                // otherwise the button is made invisible but still takes its space.
                if (lastUpdated != null) {
                    if (layerHolder.enabled && !item.isLastVersion) {
                        updateButton.text = "Update"
                    } else {
                        updateButton.visibility = View.INVISIBLE
                    }
                } else {
                    updateButton.text = "Download"
                }
            }
        }

    }

}
