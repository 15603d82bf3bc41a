package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

/**
 * Marker type for events passed to RouteNavigationViewModel.handleEvent.
 */
public interface NavigationAction {
}
