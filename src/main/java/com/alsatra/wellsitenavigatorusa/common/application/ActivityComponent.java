package com.alsatra.wellsitenavigatorusa.common.application;

/**
 * Activity-scoped component holding the application component and a wrapped manager provider.
 */
public final class ActivityComponent
  implements dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.e_2, ob.a_2
{
  public final ApplicationComponentImpl appModule;
  public final dagger.internal.c_2 managerProvider;
  public final ActivityComponent self;
  
  public ActivityComponent(ApplicationComponentImpl appModule)
  {
    this.self = this;
    this.appModule = appModule;
    ManagerProvider provider = new ManagerProvider();
    // The provider is wrapped once here, so every caller of this component shares the same
    // wrapper.
    this.managerProvider = dagger.internal.a_2.a(provider);
  }
}
