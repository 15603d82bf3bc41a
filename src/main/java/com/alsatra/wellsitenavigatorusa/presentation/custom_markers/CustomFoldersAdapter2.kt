/*
 * Lists custom marker folders. Each row shows the folder name, an image of its marker count, and
 * either a settings icon or a checkbox depending on selectionMode. The count image is drawn from a
 * separate ImageTextItemBinding held by each view holder and is cached there under the count text.
 * Row actions go through a CustomMarkersCallbackAdapter built with callbackType 0, which finds the
 * folder in currentList and calls onResultClickListener with its id, name, action, size and
 * markers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerNormalData
import com.alsatra.wellsitenavigatorusa.presentation.chat.ItemDiffCallback
import app.databinding.ImageTextItemBinding

class CustomFoldersAdapter2(
    val compactLayout: Boolean,
    val selectionMode: Boolean,
    val onResultClickListener: (
        folderId: Long?,
        folderName: String?,
        action: CustomMarkersFoldersCallbackEnum,
        folderSize: Int?,
        markersList: ArrayList<CustomMarkerNormalData>
    ) -> Unit,
) : ListAdapter<CustomFolderWithMarkers, FolderViewHolder>(ItemDiffCallback(1)) {

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val folder = getItem(position)
        val folderItem = holder.itemView

        // Views are looked up with safe calls, so an id missing from the inflated layout is
        // skipped.
        val folderNameTextView = folderItem.findViewById<TextView>(R.id.moveMarkersFolderName)
        folderNameTextView?.text = folder.name

        // A null size shows as 0. The count text is also the cache key, so a size of 12 becomes
        // "12", and later binds of any 12-marker folder on this holder reuse that bitmap.
        val folderSize = folder.size ?: 0
        val folderBitmapImage = folderSize.toString()
        val storedBitmap = holder.selectedItems[folderBitmapImage] as Bitmap?

        // Render the count badge layout into a bitmap once per count and cache it
        val bitmap = storedBitmap ?: run {
            // The holder's offscreen binding is shared by every count, so its label is overwritten
            // before each render.
            val folderViewHolder = holder.listener
            folderViewHolder.iconImage.setImageResource(R.drawable.realm_rv_viewholder_background)
            folderViewHolder.labelText.text = folderBitmapImage
            val drawable = renderToBitmap(folderViewHolder.root)
            holder.selectedItems[folderBitmapImage] = drawable
            drawable
        }

        val folderImageView = folderItem.findViewById<ImageView>(R.id.moveMarkersFolderImage)
        folderImageView?.setImageBitmap(bitmap)

        val markersFolderSetting = folderItem.findViewById<ImageView>(R.id.move_marker_folder_setting)
        val moveMarkerCheckbox = holder.itemView.findViewById<CheckBox>(R.id.move_marker_checkBox)
        // selectionMode is fixed when the adapter is built, so every row shows the same control.
        if (selectionMode) {
            markersFolderSetting?.visibility = View.GONE
            moveMarkerCheckbox?.visibility = View.VISIBLE
        } else {
            markersFolderSetting?.visibility = View.VISIBLE
            moveMarkerCheckbox?.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val callback = CustomMarkersCallbackAdapter(
            adapter = this,
            callbackType = 0
        )
        val inflater = LayoutInflater.from(parent.context)
        // compactLayout only picks the row layout; onBindViewHolder reads both layouts through the
        // same ids.
        val view = when (compactLayout) {
            true -> inflater.inflate(R.layout.image_text_item, parent, false)
            false -> inflater.inflate(R.layout.image_text_item_2, parent, false)
        }
        val listener = ImageTextItemBinding.inflate(inflater, parent)
        return FolderViewHolder(view, compactLayout, selectionMode, callback, listener)
    }

    /** Measures and lays out a detached view at its own size, then draws it into a bitmap. */
    private fun renderToBitmap(view: View): Bitmap {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            maxOf(view.measuredWidth, 1), maxOf(view.measuredHeight, 1), Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
