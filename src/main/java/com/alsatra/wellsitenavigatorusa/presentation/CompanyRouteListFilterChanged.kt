/*
 * An event that carries the newly chosen company route list filter.
 */
package com.alsatra.wellsitenavigatorusa.presentation

data class CompanyRouteListFilterChanged(val filter: CompanyRouteListFilters) :
    RouteListEvent
