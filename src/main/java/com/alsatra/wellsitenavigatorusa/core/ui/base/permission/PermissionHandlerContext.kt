package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

/**
 * Pairs the request action with the granted check for the granted and denied callbacks.
 */
class PermissionHandlerContext(
    val launchPermissionRequest: PermissionStateAction,
    val isPermissionGranted: PermissionStateAction
)
