/*
 * Stateless subclass of NavigationDestination whose one shared instance is exposed as INSTANCE.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation;

public final class NoneNavigationDestination extends NavigationDestination {
    public static final NoneNavigationDestination INSTANCE = new NoneNavigationDestination();
}
