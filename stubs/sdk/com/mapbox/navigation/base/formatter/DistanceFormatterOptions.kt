// Stand-in for the Mapbox Navigation SDK's distance formatter options, because no registry serves the Mapbox Navigation SDK: the unit system that distances are written in.
package com.mapbox.navigation.base.formatter

import android.content.Context

enum class UnitType { IMPERIAL, METRIC }

class DistanceFormatterOptions private constructor(val unitType: UnitType) {
    class Builder(context: Context) {
        private var unitType = UnitType.IMPERIAL

        fun unitType(unitType: UnitType) = apply { this.unitType = unitType }
        fun build() = DistanceFormatterOptions(unitType)
    }
}
