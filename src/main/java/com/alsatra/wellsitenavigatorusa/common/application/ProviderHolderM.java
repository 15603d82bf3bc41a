package com.alsatra.wellsitenavigatorusa.common.application;

import app.navigation.routes.NavigationArgs;

import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationViewModel;
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.ViewModelFactory;

/**
 * Holds a single SwitchingProvider, set once at construction. It is RouteNavigationViewModel's
 * assisted factory: ViewModelFactory's second kind builds the view model from this holder.
 */
public final class ProviderHolderM implements RouteNavigationViewModel.Factory {
  public final SwitchingProvider provider;
  
  public ProviderHolderM(SwitchingProvider provider) {
    this.provider = provider;
  }

  @Override
  public RouteNavigationViewModel create(NavigationArgs args) {
    return (RouteNavigationViewModel) new ViewModelFactory(args, 1).invoke(this);
  }
}
