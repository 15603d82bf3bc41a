/*
 * Empty abstract base class, extended by NoneNavigationDestination.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation;

public abstract class NavigationDestination {
}
