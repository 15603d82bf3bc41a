/*
 * Rebuilds a RouteNavigationState from a Parcel by reading fields back in a fixed order that must
 * match the order they were written: a boolean, six nullable strings, a counted StopsListItem
 * list, a boolean, a double, an optional TextResource and a final boolean.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem

class RouteNavigationStateCreator :
    Parcelable.Creator<RouteNavigationState> {
    override fun createFromParcel(parcel: Parcel): RouteNavigationState {
        // Any non-zero int reads as true. The list is sized to the count read first, so 3 reads
        // exactly three items; a null item throws through !!, and a negative count makes ArrayList
        // throw.
        return RouteNavigationState(parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt().let { p: Int -> ArrayList<StopsListItem>(p).apply { repeat(times = p) { add(parcel.readParcelable<StopsListItem>(RouteNavigationState::class.java.classLoader)!!)
            }
        }
    }, parcel.readInt() != 0, parcel.readDouble(), parcel.readParcelable<TextResource>(RouteNavigationState::class.java.classLoader), parcel.readInt() != 0)
    }

    override fun newArray(size: Int) = arrayOfNulls<RouteNavigationState>(size)
}
