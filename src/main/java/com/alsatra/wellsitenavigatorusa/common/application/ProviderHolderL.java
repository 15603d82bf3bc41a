package com.alsatra.wellsitenavigatorusa.common.application;

import app.recording.prefill.LaunchFor;

import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel;
import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModelFactory;

/**
 * Holds a single SwitchingProvider, set once at construction. It is MapViewModel's assisted
 * factory: the view model gets the component and the saved state of the provider's view model scope.
 */
public final class ProviderHolderL implements MapViewModel.Factory {
  public final SwitchingProvider provider;
  
  public ProviderHolderL(SwitchingProvider provider) {
    this.provider = provider;
  }

  @Override
  public MapViewModel create(LaunchFor launchFor) {
    return new MapViewModelFactory(provider.getComponent(), provider.getViewModelScope().savedStateHandle).create(launchFor);
  }
}
