package com.alsatra.wellsitenavigatorusa.presentation.map.settings;

/**
 * Type the generated component is cast to when SettingsFragmentBase attaches.
 */
public interface SettingsFragmentInjector {
}
