/*
 * Describes a saved route (its stops, drawn overlays, optional vehicle profile, items and creator)
 * and carries it through an Android Parcel. writeToParcel and the Parcel constructor share one
 * field order. Stops and draws are written inline as a count followed by each element. Each
 * optional value is preceded by an int flag, where 0 means absent. The route type travels by enum
 * name.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.route

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.ItemData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import com.alsatra.wellsitenavigatorusa.domain_model.legacy.HazmatProfileLink
import com.alsatra.wellsitenavigatorusa.domain_model.legacy.UserData

data class RouteLink(
    var id: String? = null,
    var name: String? = "",
    var description: String? = "",
    var layerId: String = "",
    var stops: List<RouteData> = emptyList(),
    var draws: List<NavigationCustomData> = emptyList(),
    var vehicleProfile: HazmatProfileLink? = null,
    var items: List<ItemData>? = null,
    var createdByUser: UserData? = null,
    var navigationRouteType: NavigationRouteType = NavigationRouteType.NONE
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order. readParcelable returns nullable elements, which is
     * why the items list needs an unchecked cast to List<ItemData>.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        List(parcel.readInt()) { RouteData.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { NavigationCustomData.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else HazmatProfileLink.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            parcel.readParcelable<ItemData>(RouteLink::class.java.classLoader)
        } as List<ItemData>,
        if (parcel.readInt() != 0) UserData.CREATOR.createFromParcel(parcel) else null,
        NavigationRouteType.valueOf(parcel.readString()!!)

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(layerId)
        parcel.writeInt(stops.size)
        stops.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(draws.size)
        draws.forEach { it.writeToParcel(parcel, flags) }
        vehicleProfile.let {
            parcel.writeInt(if (it == null) 0 else 1)
            it?.writeToParcel(parcel, flags)
        }

        // Present items write two ints before the elements. For example, two items write 1, then
        // 2, then each item through writeParcelable, which also records its class name.
        items.let { itemList ->
            if (itemList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(itemList.size)
                itemList.forEach { item ->
                    parcel.writeParcelable(item, flags)
                }
            }
        }

        createdByUser.let {
            parcel.writeInt(if (it == null) 0 else 1)
            it?.writeToParcel(parcel, flags)
        }
        // The type is stored by name. Renaming a constant makes valueOf throw when reading a
        // parcel written under the old name.
        parcel.writeString(navigationRouteType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouteLink> {
        override fun createFromParcel(parcel: Parcel): RouteLink {
            return RouteLink(parcel)
        }

        override fun newArray(size: Int): Array<RouteLink?> {
            return arrayOfNulls(size)
        }
    }
}
