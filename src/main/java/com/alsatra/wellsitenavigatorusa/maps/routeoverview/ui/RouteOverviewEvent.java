/*
 * Marker interface for route overview events; UpdateBottomSheetContentHeight is one
 * implementation.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

public interface RouteOverviewEvent {
}
