/*
 * Carries the rendering element source whose annotations should be cleared, printed as
 * ClearAnnotationsFor.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource

data class ClearAnnotationsForAction(
    val source: RenderingElementSource
): MapAction {
    override fun toString(): String = "ClearAnnotationsFor(source=$source)"
}
