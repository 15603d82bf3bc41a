/*
 * Displays MyLayer entries as icon-and-label rows and sends each tap to one of two callbacks. The
 * adapter passes its callbacks and the optional onLineLayer id through ViewHolder.from into every
 * holder. bind fills the views from the item, wires the tap, and then highlights the row when its
 * id matches the selected layer id. The selected id is onLineLayer when one is given, or else the
 * id stored under the USER_LAYER preference. LayersDiffCallback compares successive submitted
 * lists.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.IconTextItemBinding as BoxHeader

/**
 * When onLineLayer is non-null it is the selected id for every row; when it is null, each row
 * reads the stored preference at bind time.
 */
class LayersAdapter(
    private val onLayerClickListener: (String) -> Unit,
    private val onDownloadLayersClickListener: () -> Unit,
    private val onLineLayer: String? = null
) : ListAdapter<MyLayer, LayersAdapter.ViewHolder>(
    LayersDiffCallback()
) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val layer = getItem(position)
        holder.bind(layer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent, onLayerClickListener, onDownloadLayersClickListener, onLineLayer)
    }

    class ViewHolder private constructor(
        private val binding: BoxHeader,
        private val onLayerClickListener: (String) -> Unit,
        private val onDownloadLayersClickListener: () -> Unit,
        private val onLineLayer: String? = null
    ) : RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * Assigned first thing in bind and read by setSelectionUI, so setSelectionUI may only run
         * after bind has set it, or lateinit access throws.
         */
        private lateinit var item: MyLayer

        private fun setSelectionUI(layerId: String?) {
            var iLayer = layerId
            // Without an explicit layer, fall back to the layer stored in the preferences
            if (iLayer == null) iLayer = PreferenceHelper.getSharedPref(
                PreferenceHelper.Key.USER_LAYER,
                ""
            )
            // Each call applies exactly one of two looks: a matching id gets bold text and the
            // blue_dot background, and any other id gets normal text, no background and 0.7 alpha.
            if (iLayer == item.id) {
                binding.labelText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.iconImage.setBackgroundResource(R.drawable.blue_dot)
            } else {
                binding.labelText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.iconImage.background = null
                binding.iconImage.alpha = 0.7f
            }
        }

        fun bind(item: MyLayer) {
            this.item = item
            // The reserved id "download_layers" marks an entry whose tap calls
            // onDownloadLayersClickListener instead of reporting a layer id.
            if (item.id != "download_layers") {
                itemView.setOnClickListener {
                    onLayerClickListener(item.id)
                }
            } else {
                itemView.setOnClickListener {
                    onDownloadLayersClickListener()
                }
            }

            binding.labelText.text = item.name

            // The whole iconImage byte array is decoded again on every bind; if the bytes can't be
            // decoded, decodeByteArray returns null and the icon is cleared.
            binding.iconImage.setImageBitmap(
                BitmapFactory.decodeByteArray(
                    item.iconImage,
                    0,
                    item.iconImage.size
                )
            )

            // Runs last because it compares against item, which this method has just assigned.
            setSelectionUI(onLineLayer)
        }

        companion object {
            fun from(
                parent: ViewGroup,
                onLayerClickListener: (String) -> Unit,
                onDownloadLayersClickListener: () -> Unit,
                onLineLayer: String? = null
            ): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(
                    R.layout.tool_bar_item,
                    parent,
                    false
                )
                // Each item takes a third of the real screen width
                (view.layoutParams as ViewGroup.LayoutParams).apply {
                    // getRealSize gives the full display size without subtracting system
                    // decorations, so on a 1080-pixel-wide display each item is 1080 / 3 = 360
                    // pixels wide.
                    val display = (parent.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    val size = Point()
                    display.getRealSize(size)
                    width = size.x / 3
                    view.layoutParams = this
                }
                // The binding is built directly from the inflated tool_bar_item root and the two
                // child views found by id; the cast requires the layout root to be a
                // ConstraintLayout.
                val binding = BoxHeader(view as ConstraintLayout, view.findViewById(R.id.icon_image), view.findViewById(R.id.label_text))
                return ViewHolder(binding, onLayerClickListener, onDownloadLayersClickListener, onLineLayer)
            }
        }
    }
}
