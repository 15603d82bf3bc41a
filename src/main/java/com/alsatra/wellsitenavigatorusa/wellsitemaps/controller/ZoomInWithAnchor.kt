/*
 * Zoom-in action with a step and an optional anchor; the one-argument constructor uses a step of
 * 1.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

data class ZoomInWithAnchor(val step: Int, val anchor: WellsitePoint?) : ControllerAction {

    constructor(anchor: WellsitePoint?) : this(1, anchor)
}
