package com.alsatra.wellsitenavigatorusa.common.application;

import com.google.common.collect.ImmutableMap;

import com.alsatra.wellsitenavigatorusa.common.activities.ActivityMarker;
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostState;

/**
 * Activity-level component that also exposes the keys of view models available for injection.
 */
public final class ViewModelFactoryComponent implements ActivityMarker, MapsHostState, mb.a_2, mb.g, dagger.hilt.android.internal.managers.g, ob.a_2 {
    public final ApplicationComponentImpl appModule;
    public final ActivityComponent activityModule;
    public final ViewModelFactoryComponent self;
    
    public ViewModelFactoryComponent(ApplicationComponentImpl appModule, ActivityComponent activityModule) {
        this.self = this;
        this.appModule = appModule;
        this.activityModule = activityModule;
    }
    
    /**
     * Returns a fresh map each call; the expected size of 16 matches the 16 entries added.
     */
    public final dagger.internal.b_2 viewModelFactoryMap() {
        // Keys are fully qualified class names, so renaming or moving a view model class requires
        // updating its string here, or it will no longer be looked up.
        return new dagger.internal.b_2(ImmutableMap.builderWithExpectedSize(16).g("com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayerViewModel", true).g("com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderViewModel", true).g("com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginViewModelV2", true).g("com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel", true).g("com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.myRoute.MyRoutesViewModel", true).g("com.alsatra.wellsitenavigatorusa.maps.recording.ui.recordInstruction.RecordInstructionViewModel", true).g("com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRouteWaypointsViewModel", true).g("com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel", true).g("com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationViewModel", true).g("com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewViewModel", true).g("com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.routePreview.RouteProgressViewModel", true).g("com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.DradeToDetailsViewModel", true).g("com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording.DradeToViewModel", true).g("com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel", true).g("com.alsatra.wellsitenavigatorusa.sso.ui.SSOViewModel", true).g("com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsViewModel", true).a());
    }
}
