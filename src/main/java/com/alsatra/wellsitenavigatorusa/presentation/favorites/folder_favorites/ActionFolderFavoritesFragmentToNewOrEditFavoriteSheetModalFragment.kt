/*
 * Describes the navigation action from the folder favorites screen to the new-or-edit favorite
 * sheet. It carries the marker's id and name, plus an optional nickname, previous color and folder
 * selection. The navigation component reads actionId to pick the destination and arguments to fill
 * that destination's Bundle, which is rebuilt on every read. Color and folders are stored as
 * Parcelable when their class implements it, otherwise as Serializable, and the getter throws if
 * the class is neither.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import java.io.Serializable

data class ActionFolderFavoritesFragmentToNewOrEditFavoriteSheetModalFragment(
    val markerId: String,
    val markerName: String,
    val markerNickname: String? = null,
    val previousColor: FavoriteColors? = null,
    val previousFolders: SelectedFolders?
) : NavDirections {
    override val arguments: Bundle get() {
        val result: Bundle = Bundle()
        result.putString("markerId", this.markerId)
        result.putString("markerName", this.markerName)
        result.putString("markerNickname", this.markerNickname)
        // The check is made on the class, not the value, so a null previousColor takes the same
        // branch and is stored as a null entry under its key; previousFolders works the same way
        // below.
        if (Parcelable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
            result.putParcelable("previousColor", this.previousColor as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
                throw UnsupportedOperationException((FavoriteColors::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."))
            }

            result.putSerializable("previousColor", this.previousColor as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
            result.putParcelable("previousFolders", this.previousFolders as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                throw UnsupportedOperationException((SelectedFolders::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."))
            }

            result.putSerializable("previousFolders", this.previousFolders as Serializable?)
        }

        return result
    }

    override val actionId: Int get() {
        return R.id.action_folderFavoritesFragment_to_newOrEditFavoriteSheetModalFragment
    }
}
