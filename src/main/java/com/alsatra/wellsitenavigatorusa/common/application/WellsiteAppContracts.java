/*
 * Supplies the builder methods that Hilt's managers call to obtain activity-retained and service
 * components from the application component. Both builders ignore their inputs. On build, each one
 * constructs a new component from this object cast to ApplicationComponentImpl, so the concrete
 * instance must be that class. The fragment getContext flag is answered with an empty set.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import android.app.Service;

import com.alsatra.wellsitenavigatorusa.common.activities.ActivityHook;
import com.alsatra.wellsitenavigatorusa.common.activities.RepositoryEntryPoint;
import com.alsatra.wellsitenavigatorusa.common.activities.SyncManagersEntryPoint;
import com.alsatra.wellsitenavigatorusa.common.startup.AnalyticsInitializer;
import com.alsatra.wellsitenavigatorusa.common.startup.OneSignalInitializer;
import com.alsatra.wellsitenavigatorusa.common.utils.InsightsEntryPoint;
import com.alsatra.wellsitenavigatorusa.common.utils.MarkerInterface;
import com.alsatra.wellsitenavigatorusa.common.utils.PreferencesEntryPoint;
import com.alsatra.wellsitenavigatorusa.common.utils.UtilityMarker;
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChatViewModel;
import com.alsatra.wellsitenavigatorusa.presentation.map.MapCallbacks;
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.SignupListener;
import com.alsatra.wellsitenavigatorusa.presentation.search.SearchMarker;
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabsCallback;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Groups the component's entry-point and callback interfaces in one type, so a single generated
 * component can serve all of them. It also builds the retained (activity) and service components
 * that Hilt's managers ask the application for.
 */
public abstract class WellsiteAppContracts implements ActivityHook, RepositoryEntryPoint, SyncManagersEntryPoint, PreferencesEntryPoint, InsightsEntryPoint, AppComponent, AnalyticsInitializer.AnalyticsEntryPoint, OneSignalInitializer.InitializerEntryPoint, UtilityMarker, MarkerInterface, ChatViewModel.ChatViewModelListener, MapCallbacks, SignupListener, SearchMarker, TabsCallback, GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Each call returns a fresh anonymous builder, and build creates a new ActivityComponent every
     * time; nothing is cached here.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
                // The saved-state holder is discarded; the built component receives only the
                // application component.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // WellsiteAppContracts.this is the enclosing component, not the builder; if it is
                // not an ApplicationComponentImpl, the cast throws ClassCastException.
                return new ActivityComponent((ApplicationComponentImpl) WellsiteAppContracts.this);
            }
        };
    }

    /**
     * Mirrors retainedComponentBuilder: a new builder per call, and each build yields a new
     * ServiceComponent.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                // The Service argument is ignored, so components built for different services are
                // constructed identically.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ServiceComponent build() {
                // The unqualified ServiceComponent is the class in this package, not the Hilt
                // interface named in the return type, so it must implement that interface.
                return new ServiceComponent((ApplicationComponentImpl) WellsiteAppContracts.this);
            }
        };
    }

    /** No module disables Hilt's fragment getContext fix, so the set is empty and the fix applies. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
