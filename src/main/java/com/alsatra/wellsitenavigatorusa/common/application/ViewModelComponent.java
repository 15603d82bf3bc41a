package com.alsatra.wellsitenavigatorusa.common.application;

import com.alsatra.wellsitenavigatorusa.common.archbridge.ArchBridgeCallbacks;
import com.alsatra.wellsitenavigatorusa.common.archbridge.ArchBridgeContract;
import com.alsatra.wellsitenavigatorusa.common.archbridge.ArchBridgeHandler;
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragmentComponent;
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsFragmentInjector;
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginComponent;

/**
 * View-model-level component tied to one application and one view model factory component.
 */
public final class ViewModelComponent implements ArchBridgeContract, ArchBridgeCallbacks, ArchBridgeHandler, MapFragmentComponent, SettingsFragmentInjector, LoginComponent, qa.b_2, mb.b_2, ob.a_2 {
  public final ApplicationComponentImpl appModule;
  
  public final ViewModelFactoryComponent viewModelCComponent;
  
  public ViewModelComponent(ApplicationComponentImpl appModule, ViewModelFactoryComponent viewModelCComponent) {
    this.appModule = appModule;
    this.viewModelCComponent = viewModelCComponent;
  }
}
