// Stand-in for the Mapbox Navigation UI's maneuver view, because no registry serves the Mapbox Navigation SDK: a plain FrameLayout that shows the first upcoming maneuver's text, or nothing when the maneuvers could not be read.
package com.mapbox.navigation.ui.maneuver.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.mapbox.bindgen.Expected
import com.mapbox.navigation.ui.maneuver.model.Maneuver
import com.mapbox.navigation.ui.maneuver.model.ManeuverError

class MapboxManeuverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val primaryText = TextView(context).also { addView(it) }

    fun renderManeuvers(maneuvers: Expected<ManeuverError, List<Maneuver>>) {
        primaryText.text = maneuvers.value?.firstOrNull()?.primaryText.orEmpty()
    }
}
