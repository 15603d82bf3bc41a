/*
 * Bundles the preference observer and the dispatcher provider as public properties so both travel
 * together as one value.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver

class PreferencesDispatcherHolder(
    val appPreferences: PreferenceObserver,
    val dispatcherProvider: DefaultDispatcherProvider,
)
