/*
 * Drops null reroute events and forwards every non-null one unchanged to the wrapped collector, so
 * downstream never receives null.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import kotlinx.coroutines.flow.FlowCollector
import app.route.model.RequestReRoute as ReRouteEvent

class ReRouteRequestFilter(
        val downstream: FlowCollector<ReRouteEvent>
    ) : FlowCollector<ReRouteEvent?> {
        override suspend fun emit(value: ReRouteEvent?) {
            if (value != null) {
                downstream.emit(value)
            }
        }
    }
