package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource

/**
 * Action to remove route lines, keyed by their rendering source rather than by individual ids.
 */
data class RemoveRouteLinesFor(@JvmField val source: RenderingElementSource): ControllerAction
