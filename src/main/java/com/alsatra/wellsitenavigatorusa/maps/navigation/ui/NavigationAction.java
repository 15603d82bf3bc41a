package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

/**
 * Marker type for events passed to RouteNavigationViewModel.onEvent.
 */
public interface NavigationAction {
}
