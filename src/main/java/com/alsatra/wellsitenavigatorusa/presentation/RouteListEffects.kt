/*
 * Declares the route list's data-free one-shot effects as singletons; the refresh and map-loading
 * effects come in show and hide pairs that toggle those indicators.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import app.util.sentinel.RouteListAction

/**
 * The route list's one-shot effects that carry no data; RouteListEffectCollector handles each.
 */
data object ClearRouteFilterEffect : RouteListAction

data object ClearSelectionEffect : RouteListAction

data object GenericErrorEffect : RouteListAction

data object NetworkErrorEffect : RouteListAction

data object NoRoutesEffect : RouteListAction

data object SaveNewRouteEffect : RouteListAction

data object ShowRefreshEffect : RouteListAction

data object HideRefreshEffect : RouteListAction

data object ShowMapLoadingEffect : RouteListAction

data object HideMapLoadingEffect : RouteListAction

data object CompanyFilterChanged : RouteListAction
