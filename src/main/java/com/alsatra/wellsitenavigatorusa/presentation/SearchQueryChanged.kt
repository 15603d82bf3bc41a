/*
 * A route list event that carries the new search query as a plain string and is compared by value.
 */
package com.alsatra.wellsitenavigatorusa.presentation

data class SearchQueryChanged(val query: String) : RouteListEvent
