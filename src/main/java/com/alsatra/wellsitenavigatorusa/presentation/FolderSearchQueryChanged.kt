/*
 * Route-list event carrying the folder search text as typed.
 */
package com.alsatra.wellsitenavigatorusa.presentation

data class FolderSearchQueryChangedAction(val query: String) : RouteListEvent
