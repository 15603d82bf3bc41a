/*
 * Binds one folder row and forwards its taps to folderClickListener. The init block attaches
 * FavoritesCheckListener instances with codes 0 to 4 to the row and, only when showEditActions is
 * true, to the edit, delete, share and checkbox views. handleFolderClick reads the folder assigned
 * to this holder and invokes the callback with its id, name, layer id, size and markers, together
 * with the chosen FavoritesListCallbackEnum. A tap before folder is set does nothing.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import app.databinding.ImageTextItemBinding

/**
 * showEditActions is used only in init to choose which listeners to attach, while isEditable,
 * clustersMap and clusterView stay available as properties.
 */
class FolderViewHolder(
  itemView: View,
  showEditActions: Boolean,
  val isEditable: Boolean,
  val folderClickListener: FavoritesListCallback,
  val clustersMap: HashMap<String, android.graphics.Bitmap>,
  val clusterView: ImageTextItemBinding
) : RecyclerView.ViewHolder(itemView) {

  /**
   * Assigned on each bind; handleFolderClick reads it only when a tap arrives.
   */
  var folder: Folder? = null

  val checkBox: CheckBox? = itemView.findViewById(R.id.folder_delete_checkbox)
  val nameView: TextView? = itemView.findViewById(R.id.folder_name_text)
  val iconView: ImageView? = itemView.findViewById(R.id.folder_icon_image)
  private val editButton: ImageButton? = itemView.findViewById(R.id.folder_edit_button)
  private val deleteButton: ImageButton? = itemView.findViewById(R.id.folder_delete_button)
  private val launchButton: ImageButton? = itemView.findViewById(R.id.share_folder_button)
  val arrowView: ImageView? = itemView.findViewById(R.id.arrowRightImageView)

  private val groupedLayout: LinearLayout? = itemView.findViewById(R.id.grouped_folder)

  companion object {
    @JvmStatic
    fun handleFolderClick(holder: FolderViewHolder, flce: FavoritesListCallbackEnum) {

      holder.folder?.let {
        val id = it.folderId
        val name = it.name
        val layerId = it.layerId
        val size = it.size
        val gates = it.markers
        // The arguments are passed by position, so their order must match the parameter order of
        // FavoritesListCallback.
        holder.folderClickListener.invoke(
          id,
          name,
          flce,
          layerId,
          size,
          gates
        )
      }
    }
  }

  init {
    groupedLayout?.setOnClickListener(FavoritesCheckListener(this, 0))

    if (showEditActions) {
      editButton?.setOnClickListener(FavoritesCheckListener(this, 1))

      deleteButton?.setOnClickListener(FavoritesCheckListener(this, 2))

      launchButton?.setOnClickListener(FavoritesCheckListener(this, 3))

      checkBox?.setOnClickListener(FavoritesCheckListener(this, 4))
    }
  }
}
