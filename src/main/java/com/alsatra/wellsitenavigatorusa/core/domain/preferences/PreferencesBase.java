/*
 * Declares an abstract class that has no members of its own.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences;

public abstract class PreferencesBase {
}
