/*
 * Empty marker type; MapFragmentHiltBase.inject casts the fragment's generated component to it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

public interface MapFragmentComponent {
}
