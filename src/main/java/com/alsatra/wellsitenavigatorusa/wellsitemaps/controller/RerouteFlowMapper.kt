/*
 * A flow collector for reroute requests. Each emitted request is logged and passed to the
 * controller's reroute use case. The request, paired with that result, is then emitted to the
 * downstream collector.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import kotlinx.coroutines.flow.FlowCollector
import app.route.model.RequestReRoute

class RerouteFlowMapper(
    private val upstream: FlowCollector<Pair<RequestReRoute, RouteReroutedResult>>,
    private val controller: WellsiteNavigationController
) : FlowCollector<RequestReRoute> {

    override suspend fun emit(value: RequestReRoute) {
        controller.logger.d(value.toString())

        val re = controller.reRouteNavigationUseCase.invoke(value)
        upstream.emit(value to re)
    }

}
