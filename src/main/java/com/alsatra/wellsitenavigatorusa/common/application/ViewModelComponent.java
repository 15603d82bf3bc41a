/*
 * Fragment-level component: built by ViewModelFactoryComponent for each fragment, it keeps the
 * application component and its activity component and answers Hilt's request for the view model
 * factory.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import com.alsatra.wellsitenavigatorusa.common.archbridge.ArchBridgeCallbacks;
import com.alsatra.wellsitenavigatorusa.common.archbridge.ArchBridgeContract;
import com.alsatra.wellsitenavigatorusa.common.archbridge.ArchBridgeHandler;
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragmentComponent;
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsFragmentInjector;
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * View-model-level component tied to one application and one view model factory component.
 * It is the fragment component; its fragments get the view model factory of their activity.
 */
public final class ViewModelComponent implements ArchBridgeContract, ArchBridgeCallbacks, ArchBridgeHandler, MapFragmentComponent, SettingsFragmentInjector, LoginComponent, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
  public final ApplicationComponentImpl appModule;
  
  /**
   * The activity component this fragment belongs to; getHiltInternalFactoryFactory depends on it,
   * so it must not be null.
   */
  public final ViewModelFactoryComponent viewModelCComponent;
  
  public ViewModelComponent(ApplicationComponentImpl appModule, ViewModelFactoryComponent viewModelCComponent) {
    this.appModule = appModule;
    this.viewModelCComponent = viewModelCComponent;
  }

  /**
   * Delegating keeps fragments on the same view model keys and component builder as their
   * activity; each call still gets a new factory object, since the activity component creates one
   * per call.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelCComponent.getHiltInternalFactoryFactory();
  }
}
