/*
 * Holds a preference observer and a dispatcher provider as private constructor properties; the
 * class has no body, so nothing here reads or writes them.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver

class SsoLoginValidationStateHolder(
    private val appPreferences: PreferenceObserver,
    private val dispatcherProvider: DefaultDispatcherProvider
)
