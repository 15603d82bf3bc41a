package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets

/**
 * Asks the controller to apply the given [CameraInsets] as map padding.
 *
 * @param [padding] The value to set as the map padding
 * @param [extraCameraPadding] Optional additional camera padding
 */
public data class SetPaddingAction(
    val padding: CameraInsets,
    val extraCameraPadding: CameraInsets? = null
) : ControllerAction
