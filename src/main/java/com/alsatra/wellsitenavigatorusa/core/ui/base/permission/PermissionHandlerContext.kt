package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

/**
 * Pairs the request action with the granted check for the granted and denied callbacks.
 */
class PermissionHandlerContext(
    val launchPermissionRequest: () -> Any,
    val isPermissionGranted: () -> Any
) {
    // Asks for the permission (the camera check of the image picker).
    fun requestPermission() {
        launchPermissionRequest()
    }

    // Told when the app settings page was opened for a denied permission; the handler re-reads the
    // status when the screen resumes.
    fun onLaunchSettings(launched: Boolean) = Unit
}
