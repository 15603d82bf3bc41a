/*
 * Two-value unit choice mapped one-to-one onto the navigation library's UnitType.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import com.mapbox.navigation.base.formatter.UnitType

enum class ManeuverUnitType { IMPERIAL, METRIC;

    fun toUnitType(): UnitType {
        // Because this when is exhaustive, a new constant will not compile until it is mapped
        // here.
        return when(this) {
            IMPERIAL -> UnitType.IMPERIAL
            METRIC -> UnitType.METRIC
        }
    }
}
