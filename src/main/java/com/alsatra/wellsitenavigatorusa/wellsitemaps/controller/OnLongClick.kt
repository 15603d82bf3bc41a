/*
 * Carries a WellsitePoint as the controller event for a long click.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

data class OnLongClick(val wellsitePoint: WellsitePoint): ControllerMarker
