/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation;

public final class NavigationMarker {
}
