/*
 * Parcelable creator that rebuilds a Folder filter around one RouteFolder read from the parcel,
 * while newArray returns a null-filled array.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder

class FolderCreator : Parcelable.Creator<CompanyRouteListFilters.Folder> {
    override fun createFromParcel(parcel: Parcel): CompanyRouteListFilters.Folder {
        // Folder's class loader resolves the RouteFolder class stored in the parcel.
        return CompanyRouteListFilters.Folder(parcel.readParcelable<RouteFolder>(CompanyRouteListFilters.Folder::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<CompanyRouteListFilters.Folder?> {
        return arrayOfNulls(size)
    }
}
