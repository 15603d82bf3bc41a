/*
 * Hilt view model component: from the application component and a saved state handle it builds 17
 * indexed SwitchingProviders and exposes them as two class-keyed maps, one of view model providers
 * and one of assisted factories. The constructor creates every provider up front, but none runs
 * until get is called; both maps are rebuilt on every request.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;

/**
 * Per-view-model holder of SwitchingProviders, each identified by its index 0 to 16. It is the view
 * model component: it gives Hilt the providers of the view models and their assisted factories.
 */
public final class ViewModelFactoryHolder implements dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Index 1, wrapped in DoubleCheck so it yields a single instance per holder.
     */
    public final dagger.internal.Provider factoryProvider;
    public final SavedStateHandle savedStateHandle;
    public final ApplicationComponentImpl appModule;
    /**
     * Indexes 0 and 2 to 11 are plain SwitchingProviders, handed to Hilt's provider map as they
     * are, so any reuse between gets is up to SwitchingProvider.
     */
    public final SwitchingProvider provider0;
    /**
     * Indexes 12 to 16 are DoubleCheck-wrapped: the first get builds the assisted factory, and
     * later gets return that same object for the life of this holder.
     */
    public final dagger.internal.Provider provider12;
    public final SwitchingProvider provider2;
    public final SwitchingProvider provider3;
    public final SwitchingProvider provider4;
    public final SwitchingProvider provider5;
    public final SwitchingProvider provider6;
    public final SwitchingProvider provider7;
    public final SwitchingProvider provider8;
    public final SwitchingProvider provider9;
    public final SwitchingProvider provider10;
    public final SwitchingProvider provider11;
    public final dagger.internal.Provider provider13;
    public final dagger.internal.Provider provider14;
    public final dagger.internal.Provider provider15;
    public final dagger.internal.Provider provider16;
    
    /**
     * Providers receive this before the constructor finishes; no get runs here, since
     * DoubleCheck.provider only wraps, so all fields are set before any provider can read them.
     */
    public ViewModelFactoryHolder(ApplicationComponentImpl appModule, ActivityComponent componentDataHolder, SavedStateHandle savedStateHandle) {
        this.appModule = appModule;
        this.savedStateHandle = savedStateHandle;
        // Index n pairs with field providerN, and index 1 with factoryProvider; the index decides
        // what SwitchingProvider builds, so a wrong index hands out the wrong object.
        this.factoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 1));
        this.provider0 = new SwitchingProvider(appModule, this, 0);
        this.provider2 = new SwitchingProvider(appModule, this, 2);
        this.provider3 = new SwitchingProvider(appModule, this, 3);
        this.provider4 = new SwitchingProvider(appModule, this, 4);
        this.provider5 = new SwitchingProvider(appModule, this, 5);
        this.provider6 = new SwitchingProvider(appModule, this, 6);
        this.provider7 = new SwitchingProvider(appModule, this, 7);
        this.provider8 = new SwitchingProvider(appModule, this, 8);
        this.provider9 = new SwitchingProvider(appModule, this, 9);
        this.provider10 = new SwitchingProvider(appModule, this, 10);
        this.provider11 = new SwitchingProvider(appModule, this, 11);
        this.provider12 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 12));
        this.provider13 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 13));
        this.provider14 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 14));
        this.provider15 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 15));
        this.provider16 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 16));
    }

    /**
     * Keys are the view models' class names, as in ViewModelFactoryComponent's key map.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Eleven entries, one per view model built without runtime arguments, matching the
        // expected size of 11; Hilt looks up the requested class here and calls get on its
        // provider.
        return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(11).put("com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayerViewModel", provider0).put("com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderViewModel", provider2).put("com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginViewModelV2", provider3).put("com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.myRoute.MyRoutesViewModel", provider4).put("com.alsatra.wellsitenavigatorusa.maps.recording.ui.recordInstruction.RecordInstructionViewModel", provider5).put("com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRouteWaypointsViewModel", provider6).put("com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel", provider7).put("com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.routePreview.RouteProgressViewModel", provider8).put("com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel", provider9).put("com.alsatra.wellsitenavigatorusa.sso.ui.SSOViewModel", provider10).put("com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsViewModel", provider11).buildOrThrow());
    }

    /**
     * The assisted factories, one per view model that takes its arguments at creation.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Calling get while building the map creates the five assisted factories on the first
        // request, and the DoubleCheck wrappers return the same objects on later calls. Each of
        // the 16 names in ViewModelFactoryComponent's key map appears in exactly one of this
        // holder's two maps.
        return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(5).put("com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel", provider12.get()).put("com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationViewModel", provider13.get()).put("com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewViewModel", provider14.get()).put("com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.DradeToDetailsViewModel", provider15.get()).put("com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording.DradeToViewModel", provider16.get()).buildOrThrow());
    }
}
