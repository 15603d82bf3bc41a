/*
 * Six argument-free camera kinds as singleton data objects, each writing its Parcelable form by
 * hand instead of through the Parcelize plugin. Each kind writes the same single int and exposes a
 * static CREATOR built from its own creator class, so which object comes back from a parcel rests
 * on which creator reads it, not on the int.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

/**
 * How the map camera moves to a [MapsCameraState]. Each kind is an object, parcelled as one int
 * and restored by its creator.
 */
sealed interface MapCameraType : Parcelable {

    /**
     * As a data object, each kind has exactly one instance and a toString of its own name, so
     * comparing by equality or by identity gives the same answer.
     */
    data object Follow : MapCameraType {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Follow> = MapCameraTypeFollowCreator()
    }

    data object EaseTo : MapCameraType {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EaseTo> = MapCameraTypeEaseToCreator()
    }

    data object Idle : MapCameraType {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Idle> = MapCameraTypeIdleCreator()
    }

    data object JumpTo : MapCameraType {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<JumpTo> = MapCameraTypeJumpToCreator()
    }

    data object Overview : MapCameraType {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Overview> = MapCameraTypeOverviewCreator()
    }

    data object OverviewWithGeometry : MapCameraType {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OverviewWithGeometry> = MapCameraTypeOverviewWithGeometryCreator()
    }
}
