package com.alsatra.wellsitenavigatorusa.common.application;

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

import dagger.hilt.internal.GeneratedComponent;

/**
 * Groups the component's entry-point and callback interfaces in one type, so a single generated
 * component can serve all of them.
 */
public abstract class WellsiteAppContracts implements ActivityHook, RepositoryEntryPoint, SyncManagersEntryPoint, PreferencesEntryPoint, InsightsEntryPoint, AppComponent, AnalyticsInitializer.AnalyticsEntryPoint, OneSignalInitializer.InitializerEntryPoint, UtilityMarker, MarkerInterface, ChatViewModel.ChatViewModelListener, MapCallbacks, SignupListener, SearchMarker, TabsCallback, GeneratedComponent {

}
