/*
 * Models the company route list's filter as one of three kinds, each also Parcelable so the chosen
 * filter can go into a Bundle. Each kind writes itself and exposes a static CREATOR that reads it
 * back.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder

/**
 * The filter chips of the company route list. Each kind has one chip id, so a folder filter
 * matches the folder chip whichever folder it holds.
 */
sealed interface CompanyRouteListFilters : Parcelable {
    /**
     * The id of a chip kind is not the identity of a filter: two Folder filters holding different
     * folders differ by equals but share this id.
     */
    val id: String

    data object All : CompanyRouteListFilters {
        @JvmField
        val CREATOR: Parcelable.Creator<All> = CompanyRouteListFiltersAllCreator()
        override val id: String get() = "all"
        override fun describeContents(): Int = 0

        /**
         * A single int is written, and whatever the CREATOR reads must match this write in count
         * and order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data object Offline : CompanyRouteListFilters {
        @JvmField
        val CREATOR: Parcelable.Creator<Offline> = OfflineCreator()
        override val id: String get() = "offline"
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data class Folder(val folder: RouteFolder?) : CompanyRouteListFilters {
        override val id: String get() = "folder"
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable also accepts a null folder, so a folder filter can hold none.
            dest.writeParcelable(folder, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Folder> = FolderCreator()
        }
    }
}
