package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import kotlinx.parcelize.Parcelize

/**
 * Represents the map camera state
 * @param zoom Zoom level
 * @param center Center point
 * @param anchor Anchor point
 * @param pitch Pitch angle
 * @param type Camera type
 * @param padding Screen padding
 * @param bearing Bearing angle
 */
@Parcelize
data class MapsCameraState(
    val zoom: Double? = 14.0,
    val center: WellsitePoint? = null,
    val anchor: WellsitePoint? = null,
    val pitch: Double? = null,
    val padding: CameraInsets? = CameraInsets.DEFAULT_PORTRAIT_PADDING,
    val bearing: Double? = null,
    val type: MapCameraType = MapCameraType.Idle
) : Parcelable
