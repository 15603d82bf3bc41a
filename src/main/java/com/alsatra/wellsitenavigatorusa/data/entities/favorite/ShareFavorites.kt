/*
 * Carries an optional list of shared favorites and an optional list of shared folders through an
 * Android Parcel. writeToParcel writes favorites first, then folders. Each list is written as a
 * presence int (0 for null, 1 otherwise), then its size, then every element through that element's
 * own writeToParcel. CREATOR reads the same sequence back, so both sides must change together. A
 * null list comes back as null, not as an empty list.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import android.os.Parcel
import android.os.Parcelable

data class ShareFavorites(
    var favorites: List<ShareFavorite>? = null,
    var folders: List<ShareFolder>? = null
) : Parcelable {
    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each list is prefixed by a presence flag, then its size
        if (favorites == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(favorites?.size ?: 0)
            // Elements go out in list order, which is the order the reader rebuilds them in.
            for (shareFavorite in favorites!!) {
                shareFavorite.writeToParcel(out, flags)
            }
        }
        if (folders == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(folders?.size ?: 0)
            for (shareFolder in folders!!) {
                shareFolder.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareFavorites> = object : Parcelable.Creator<ShareFavorites> {
            override fun createFromParcel(parcel: Parcel): ShareFavorites {
                val hasFavList = if (parcel.readInt() != 0) {
                    // This size presizes the ArrayList and bounds the loop: flag 1 followed by
                    // size 2 means exactly two ShareFavorite records follow.
                    val lessonCount = parcel.readInt()
                    ArrayList<ShareFavorite>(lessonCount).apply {
                        for (i in 0 until lessonCount) {
                            add(ShareFavorite.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
                val hasShareFolderList = if (parcel.readInt() != 0) {
                    val lessonCount = parcel.readInt()
                    ArrayList<ShareFolder>(lessonCount).apply {
                        for (i in 0 until lessonCount) {
                            add(ShareFolder.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }

                return ShareFavorites(
                    hasFavList,
                    hasShareFolderList
                )
            }

            override fun newArray(size: Int): Array<ShareFavorites?> {
                return arrayOfNulls(size)
            }
        }
    }

}
