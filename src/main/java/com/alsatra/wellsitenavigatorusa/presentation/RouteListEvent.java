package com.alsatra.wellsitenavigatorusa.presentation;

/**
 * Marker interface with no members, implemented by route-list events such as HazmatRouteChanged.
 */
public interface RouteListEvent {
}
