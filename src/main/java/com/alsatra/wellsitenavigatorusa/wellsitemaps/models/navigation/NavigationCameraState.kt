package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation

import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets

import kotlinx.parcelize.Parcelize

/**
 * The state for the navigation camera
 *
 * @property enabled true if the camera should be enabled, false otherwise
 * @property regainControlDelay the time camera should be paused before regaining control after user interaction
 * @property portraitPadding the camera padding while in portrait orientation
 * @property landscapePadding the camera padding while in landscape orientation
 * @property type the default camera state
 */
@Parcelize
data class NavigationCameraState(
    val enabled: Boolean = true,
    val regainControlDelay: Long = DEFAULT_REGAIN_CONTROL_DELAY,
    val portraitPadding: CameraInsets = CameraInsets.DEFAULT_PORTRAIT_PADDING,
    val landscapePadding: CameraInsets = CameraInsets.DEFAULT_LANDSCAPE_PADDING,
    val type: NavigationCameraType = NavigationCameraType.Idle
) : Parcelable {
    /**
     * Default pause before the camera takes control back after the user moves it.
     */
    private companion object {
        private const val DEFAULT_REGAIN_CONTROL_DELAY = 1500L
    }
}
