/*
 * Empty interface with no members, usable only as a marker type.
 */
package com.alsatra.wellsitenavigatorusa.preferences;

public interface PreferenceObserver {
}
