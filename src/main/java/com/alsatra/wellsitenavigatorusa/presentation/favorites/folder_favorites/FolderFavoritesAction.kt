/*
 * Dispatches favorites-list actions by a numeric type. Type 0 shares a link through the system
 * chooser, and any other type handles a row action from the folder adapter. A row action looks up
 * the MyLocation at the tapped position and calls the fragment's view model to go to, share, edit
 * or delete it. Sharing comes back into this class with type 0 once the view model supplies the
 * link. Deleting opens a two-button dialog that is stored in the fragment so DismissDialogCallback
 * can close it when the delete completes.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites

import android.content.Intent
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.presentation.favorites.FavoritesListCallbackEnum

/**
 * The context must be a FolderFavoritesFragment for type 0 and a FolderFavoritesAdapter for any
 * other type, or the casts below fail.
 */
class FolderFavoritesAction(private val context: Any, private val type: Int) : (Any?, Any?) -> Unit {
    
    override fun invoke(arg1: Any?, arg2: Any?) {
        when(type) {
            0 -> {
                val link = arg1 as String
                val layerName = arg2 as String
                val subject = "A $layerName has been shared with you through Wellsite Navigator"
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, "$subject. Please click the link below to view the details in your Wellsite Navigator app. $link")
                    // Inside apply this sets the Intent's MIME type, because the Intent receiver
                    // is closer than the class's type field.
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, null)
                (context as FolderFavoritesFragment).startActivity(shareIntent)
            }
            else -> {
                val position = arg1 as Int
                val callbackId = arg2 as FavoritesListCallbackEnum
                val itemAdapter = context as FolderFavoritesAdapter
                // Throws if the position is outside the adapter's current list or if the item
                // there is not a MyLocation.
                val item = itemAdapter.currentList[position] as MyLocation
                val id = item.id
                val lat = item.latitude!!
                val lng = item.longitude!!
                val name = item.name
                val description = item.description
                val nickname = item.nickname
                val color = item.color
                val gates = item.gates
                val layerId = item.layerId

                val callback = itemAdapter.onResultClickListener
                val itThis = callback.fragment
                when(callbackId) {
                    FavoritesListCallbackEnum.SHARE_LIST -> Unit
                    FavoritesListCallbackEnum.GO_TO -> {
                        itThis.viewModel.navigateToMarkerOnMap(id)
                        itThis.performPopBack()
                    }
                    // A missing color falls back to FavoriteColors.DEFAULT, and the returned link
                    // and layer name are shared through type 0 with the fragment as context.
                    FavoritesListCallbackEnum.SHARE -> itThis.viewModel.onShareFavoriteClicked(id, nickname, color ?: FavoriteColors.DEFAULT, layerId) { link, name -> FolderFavoritesAction(itThis, 0)(link, name) }
                    FavoritesListCallbackEnum.EDIT -> itThis.viewModel.editFavorite(id, name, nickname)
                    // When the callback reports true, the dialog offers removal from this folder
                    // only (listener type 0); otherwise it offers a full delete (listener type 1).
                    FavoritesListCallbackEnum.DELETE -> itThis.viewModel.isFavoriteInOneFolder(id) { itIt ->
                        if (itIt) {
                            itThis.alertDialog = itThis.showTwoButtonDialog(title = "You would like to delete the marker from this folder only?",
                                msg = "To delete the marker from all folders, please tap \"View Groups\"",
                                negativeBtnText = "View Groups",
                                positiveBtnText = "Remove from Folder",
                                negativeListener = GoToFavoritesListener(itThis, id),
                                positiveListener = FolderFavoritesClickListener(itThis, id, DismissDialogCallback(itThis), 0))
                        } else {
                            itThis.alertDialog = itThis.showTwoButtonDialog(title = "Are you sure you would like to delete this marker from Your Favorites?",
                                negativeBtnText = "No",
                                positiveBtnText = "Yes",
                                positiveListener = FolderFavoritesClickListener(itThis, id, DismissDialogCallback(itThis), 1))
                        }
                    }
                }
            }
        }
    }
}
