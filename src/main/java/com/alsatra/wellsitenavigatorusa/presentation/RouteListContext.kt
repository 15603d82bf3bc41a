/*
 * Bundles the chosen tab and company filter into one parcelable value, with defaults for a fresh
 * list. Each field is written as a nested parcelable and read back in the same order, with the
 * read call chosen by the runtime SDK level.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

data class RouteListContext(
    val selectedTab: RouteCategoryTab = RouteCategoryTab.Company,
    val companyRouteListFilter: CompanyRouteListFilters = CompanyRouteListFilters.All
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the concrete class name before the contents, which lets the
        // reader pick the right creator for either tab object.
        dest.writeParcelable(selectedTab, flags)
        dest.writeParcelable(companyRouteListFilter, flags)
    }

    companion object CREATOR : Parcelable.Creator<RouteListContext> {
        // The class-typed readParcelable overload exists from API 33 on
        override fun createFromParcel(parcel: Parcel) = RouteListContext(
            selectedTab =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    parcel.readParcelable(RouteCategoryTab::class.java.classLoader, RouteCategoryTab::class.java) as RouteCategoryTab
                else parcel.readParcelable<RouteCategoryTab>(RouteCategoryTab::class.java.classLoader) as RouteCategoryTab
            ,
            companyRouteListFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                parcel.readParcelable(CompanyRouteListFilters::class.java.classLoader, CompanyRouteListFilters::class.java) as CompanyRouteListFilters
            else parcel.readParcelable<CompanyRouteListFilters>(CompanyRouteListFilters::class.java.classLoader) as CompanyRouteListFilters
            )

        override fun newArray(size: Int) = arrayOfNulls<RouteListContext>(size)
    }
}
