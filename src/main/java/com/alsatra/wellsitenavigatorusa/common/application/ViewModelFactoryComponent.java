/*
 * Hilt activity component: it lists which view models can be injected, builds a view model
 * component holding a saved state handle, combines the two into Hilt's internal factory factory,
 * and builds a fragment component per fragment. It keeps the application component and the
 * retained ActivityComponent and passes both into every ViewModelFactoryHolder; fragment
 * components get this component through the self reference.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import com.alsatra.wellsitenavigatorusa.common.activities.ActivityMarker;
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostState;

import java.util.Map;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

/**
 * Activity-level component that also exposes the keys of view models available for injection.
 * It builds the fragment components and the view model components of its activity.
 */
public final class ViewModelFactoryComponent implements ActivityMarker, MapsHostState, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, dagger.hilt.android.components.ActivityComponent {
    public final ApplicationComponentImpl appModule;
    /**
     * The retained component that built this one; passed on to each ViewModelFactoryHolder.
     */
    public final ActivityComponent activityModule;
    public final ViewModelFactoryComponent self;
    
    public ViewModelFactoryComponent(ApplicationComponentImpl appModule, ActivityComponent activityModule) {
        this.self = this;
        this.appModule = appModule;
        this.activityModule = activityModule;
    }
    
    /**
     * Builds a new map on each call with 16 class names, all mapped to true; they are exactly the
     * 11 keys of ViewModelFactoryHolder's provider map plus the 5 of its assisted map, so a view
     * model added there must be listed here too. LazyClassKeyMap matches classes by name, so a
     * renamed or moved class needs its string updated, and buildOrThrow throws
     * IllegalArgumentException on a duplicate name.
     */
    public final Map<Class<?>, Boolean> viewModelFactoryMap() {
        return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(16).put("com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayerViewModel", true).put("com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderViewModel", true).put("com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginViewModelV2", true).put("com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel", true).put("com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.myRoute.MyRoutesViewModel", true).put("com.alsatra.wellsitenavigatorusa.maps.recording.ui.recordInstruction.RecordInstructionViewModel", true).put("com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRouteWaypointsViewModel", true).put("com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel", true).put("com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationViewModel", true).put("com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewViewModel", true).put("com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.routePreview.RouteProgressViewModel", true).put("com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.DradeToDetailsViewModel", true).put("com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording.DradeToViewModel", true).put("com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel", true).put("com.alsatra.wellsitenavigatorusa.sso.ui.SSOViewModel", true).put("com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsViewModel", true).buildOrThrow());
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return viewModelFactoryMap();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            // Null until savedStateHandle is called; build passes whatever is held, so calling
            // build first gives the holder a null handle.
            private SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                // The lifecycle is accepted to meet the builder contract and then dropped.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                // Each build makes a new holder, so each view model component has its own
                // providers.
                return new ViewModelFactoryHolder(appModule, activityModule, savedStateHandle);
            }
        };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Both parts are created anew on each call, so two calls give independent factory
        // factories that share only the same key names.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment itself is not kept; build uses only the two components.
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // Passes this activity component so the fragment component can delegate its view
                // model factory to it.
                return new ViewModelComponent(appModule, self);
            }
        };
    }
}
