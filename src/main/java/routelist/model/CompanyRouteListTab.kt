package routelist.model

import kotlinx.serialization.Serializable

/** The category of a route list: the company's routes under a [RouteListFilter] ([Company2]), or the recorded routes. */
@Serializable
sealed interface CompanyRouteListTab

/** The user's recorded routes. */
@Serializable
data object RecordedRouteListFilter : CompanyRouteListTab
