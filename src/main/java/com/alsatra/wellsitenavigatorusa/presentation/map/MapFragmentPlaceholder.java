/*
 * Declares an empty final class with no members or behavior.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

public final class MapFragmentPlaceholder {}
