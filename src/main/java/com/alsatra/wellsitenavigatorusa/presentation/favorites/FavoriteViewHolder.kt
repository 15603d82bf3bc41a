/*
 * Binds one favorite location row and turns taps on it into actions on the favorites screen. The
 * init block attaches FavoritesClickListener instances with codes 0 to 4 to the row and, when
 * editable, to the edit, delete, launch and checkbox views. handleButtonClick takes a
 * FavoritesListCallbackEnum and reaches the fragment and its view model through
 * favoriteClickListener to navigate, delete, share, edit or toggle a share selection. Each action
 * uses the MyLocation last assigned to location, so binding code must set it before any tap; a
 * null location makes every action do nothing.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation

class FavoriteViewHolder(
  itemView: View,
  val isEditable: Boolean,
  val isSelectable: Boolean,
  val favoriteClickListener: FavoritesFunction,
) : RecyclerView.ViewHolder(itemView) {

  /**
   * Set on each bind, and read only when a tap is handled, so a recycled holder acts on the
   * location most recently bound to it.
   */
  var location: MyLocation? = null
  /**
   * These lookups are nullable because findViewById returns null when the inflated layout lacks
   * the id, and callers must allow for that.
   */
  val checkBox: CheckBox? = itemView.findViewById(R.id.marker_delete_checkbox)
  val nicknameView: TextView? = itemView.findViewById(R.id.nickname_text)
  val iconView: ImageView? = itemView.findViewById(R.id.icon_image)
  val subtitleView: TextView? = itemView.findViewById(R.id.subtitle_text)

  companion object {
    @JvmStatic
    fun handleButtonClick(holder: FavoriteViewHolder, flce: FavoritesListCallbackEnum) {
      holder.location?.let {
        val id = it.id
        val lat = it.latitude
        val lng = it.longitude
        val name = it.name
        val description = it.description
        val nickname = it.nickname
        val color = it.color
        val gates = it.gates
        val layerId = it.layerId
        when (flce) {

          // Asks the view model to navigate to the marker, then pops the current destination off
          // the back stack.
          FavoritesListCallbackEnum.GO_TO -> {
            holder.favoriteClickListener.fragment.also {
              it.viewModel.navigateToMarker(id)
              it.findNavController().popBackStack()
            }
          }

          FavoritesListCallbackEnum.DELETE -> {
            holder.favoriteClickListener.fragment.also { fragment ->
              fragment.viewModel.isFavoriteInOneFolder(id) {
                // A favorite that can be removed here is asked about through the generic dialog;
                // otherwise the confirmation sheet opens.
                if (it) {
                  fragment.showGenericDialog("DELETE_FAVORITE", id)
                } else {
                  fragment
                    .findNavController()
                    .navigate(
                      R.id.action_global_deleteConfirmationBottomSheetDialogFragment,
                      Bundle().apply {
                        putString("markerId", id)
                      }
                    )
                }
              }
            }
          }

          // Uses the name when there is no nickname, FavoriteColors.DEFAULT when there is no color
          // and an empty layer id when there is none; the view model passes its result to the
          // fragment's sendShareIntent.
          FavoritesListCallbackEnum.SHARE -> {
            holder.favoriteClickListener.fragment.also { fragment ->
              fragment.viewModel.onShareFavoriteClicked(
                markerId = id,
                nickname = nickname ?: name,
                color = color ?: FavoriteColors.DEFAULT,
                selectedLayer = layerId ?: "",
                callback = fragment::sendShareIntent
              )
            }
          }

          FavoritesListCallbackEnum.EDIT -> {
            holder.favoriteClickListener.fragment.also {
              // The name doubles as the nickname when none has been set.
              it.viewModel.editFavorite(id, name, nickname ?: name)
            }
          }

          FavoritesListCallbackEnum.SHARE_LIST -> {
            holder.favoriteClickListener.fragment.also {
              // A new FavoriteNormalData is built on every tap, so the toggle below finds an
              // earlier entry only if FavoriteNormalData equality matches on these fields.
              val favorite = FavoriteNormalData(id, name, layerId, gates, color)
              val selectedMarkers = it.viewModel.favoriteFolders
              // Tapping the same favorite twice removes it again, leaving favoriteFolders as it
              // was.
              if (selectedMarkers.contains(favorite)) {
                selectedMarkers.remove(favorite)
              } else {
                selectedMarkers.add(favorite)
              }
            }
          }
        }
      }
    }
  }

  init {
    val groupedLayout: LinearLayout? = itemView.findViewById(R.id.grouped_layout)

    val editButton: ImageButton? = itemView.findViewById(R.id.edit_button)

    val deleteButton: ImageButton? = itemView.findViewById(R.id.delete_button)

    val launchButton: ImageButton? = itemView.findViewById(R.id.launch_button)

    groupedLayout?.setOnClickListener(FavoritesClickListener(this, 0))

    // Read-only rows wire only the row click; the action buttons and checkbox get no listeners.
    if (isEditable) {
      editButton?.setOnClickListener(FavoritesClickListener(this, 1))

      deleteButton?.setOnClickListener(FavoritesClickListener(this, 2))

      launchButton?.setOnClickListener(FavoritesClickListener(this, 3))

      checkBox?.setOnClickListener(FavoritesClickListener(this, 4))
    }
  }
}
