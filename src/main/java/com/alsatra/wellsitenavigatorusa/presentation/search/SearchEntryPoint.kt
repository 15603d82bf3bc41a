package com.alsatra.wellsitenavigatorusa.presentation.search

import com.alsatra.wellsitenavigatorusa.core.domain.connectivity.GetConnectivityStatusUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.connectivity.ObserveConnectivityStatusUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.location.GetCurrentLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase

/**
 * What the search view model takes from the application component (location and connectivity use
 * cases), read through EntryPointAccessors.
 */
interface SearchEntryPoint {
    fun lastKnownLocationUseCase(): LastKnownLocationUseCase
    fun getCurrentLocationUseCase(): GetCurrentLocationUseCase
    fun connectivityStatusUseCase(): GetConnectivityStatusUseCase
    fun observeConnectivityStatusUseCase(): ObserveConnectivityStatusUseCase
}
