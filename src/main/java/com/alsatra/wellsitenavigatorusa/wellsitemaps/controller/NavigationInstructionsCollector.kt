/*
 * Adapts rendering-state updates into a stream of navigation instructions by forwarding only each
 * update's instructions field, which may be null, to the wrapped collector.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationInstructions
import kotlinx.coroutines.flow.FlowCollector
import app.qualetec.MapsRenderingState as NavigationInstructionsUpdate

class NavigationInstructionsCollector(
        val downstream: FlowCollector<NavigationInstructions?>
    ): FlowCollector<NavigationInstructionsUpdate> {
        override suspend fun emit(value: NavigationInstructionsUpdate) {
            downstream.emit(value.instructions)
        }
    }
