/*
 * Carries the two item views, reached fraction and two offsets for one connector.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.view.View

class ConnectorSegment(val departure: View, val arrival: View, val fraction: Float, val tiltOffset: Float, val lift: Float)
