/*
 * Hilt retained component: it keeps the application component, a memoized lifecycle provider and a
 * self reference, and builds activity components that get both this component and the application
 * component.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-scoped component holding the application component and a wrapped manager provider.
 * It is the retained component: it outlives configuration changes, builds the activity component
 * and hands the retained lifecycle to Hilt's manager.
 */
public final class ActivityComponent
  implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent, ActivityRetainedComponent
{
  public final ApplicationComponentImpl appModule;
  public final dagger.internal.Provider managerProvider;
  public final ActivityComponent self;
  
  public ActivityComponent(ApplicationComponentImpl appModule)
  {
    // The self reference lets the anonymous builder pass this component to every
    // ViewModelFactoryComponent it builds.
    this.self = this;
    this.appModule = appModule;
    ManagerProvider provider = new ManagerProvider();
    // DoubleCheck caches the first result, so although ManagerProvider creates a new
    // RetainedLifecycleImpl per get, this component hands out the same one every time.
    this.managerProvider = dagger.internal.DoubleCheck.provider(provider);
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder()
  {
    return new ActivityComponentBuilder()
    {
      @Override
      public ActivityComponentBuilder activity(Activity activity)
      {
        // The activity is not kept; the built component takes only the application component and
        // this retained component.
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build()
      {
        // Each build creates a new activity-level component.
        return new ViewModelFactoryComponent(appModule, self);
      }
    };
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle()
  {
    return (ActivityRetainedLifecycle) managerProvider.get();
  }
}
