/*
 * Bundles the loading flag, style, navigation, camera, camera type and UI settings into one
 * Parcelable that is written as a flat sequence with no field tags. Four nested states are written
 * by calling their own writeToParcel directly, while the camera type alone goes through
 * writeParcelable. The Parcel constructor and writeToParcel must list the fields in exactly the
 * same order, or every field after the first mismatch is misread.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationState
import kotlinx.parcelize.parcelableCreator

data class WellsiteMapsState(
    val isLoading: Boolean = false,
    val styleConfig: MapsStyleConfig = MapsStyleConfig(),
    val navigationState: NavigationState = NavigationState(),
    val cameraState: MapsCameraState = MapsCameraState(),
    val type: MapCameraType = MapCameraType.Idle,
    val uiConfig: MapUiConfig = MapUiConfig()
) : Parcelable {
    // Nested states are written inline (no class name), so they are read back with their own creators.
    constructor(parcel: Parcel) : this(
        isLoading = parcel.readInt() == 1,
        styleConfig = parcelableCreator<MapsStyleConfig>().createFromParcel(parcel),
        navigationState = parcelableCreator<NavigationState>().createFromParcel(parcel),
        cameraState = parcelableCreator<MapsCameraState>().createFromParcel(parcel),
        type = parcel.readParcelable(MapCameraType::class.java.classLoader)!!,
        uiConfig = parcelableCreator<MapUiConfig>().createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isLoading) 1 else 0)
        // Inline writes carry no length or tag, so adding, removing or reordering a call here must
        // be mirrored in the Parcel constructor.
        styleConfig.writeToParcel(parcel, flags)
        navigationState.writeToParcel(parcel, flags)
        cameraState.writeToParcel(parcel, flags)
        // writeParcelable stores the class name first, which lets the reader pick the matching
        // MapCameraType creator such as Idle or Follow; on the read side !! throws if null was
        // written.
        parcel.writeParcelable(type, flags)
        uiConfig.writeToParcel(parcel, flags)
    }

    /**
     * Delegates to the Parcel constructor, so reading starts at the isLoading int.
     */
    companion object CREATOR : Parcelable.Creator<WellsiteMapsState> {
        override fun createFromParcel(parcel: Parcel): WellsiteMapsState {
            return WellsiteMapsState(parcel)
        }

        override fun newArray(size: Int): Array<WellsiteMapsState?> {
            return arrayOfNulls(size)
        }
    }
}
