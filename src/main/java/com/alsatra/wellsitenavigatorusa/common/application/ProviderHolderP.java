/*
 * Builds a DradeToViewModel per create call from DradeTo arguments, the saved state and the
 * application component reached through its SwitchingProvider; the recording session use cases are
 * made here and the rest comes from the component.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import app.recording.navigation.DradeTo;

import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.AddOrUpdateNoteForRecordingSessionUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.GetRecordingSessionUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.SaveRecordingSessionUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.UpdateRecordingSessionStatusUseCase;
import com.alsatra.wellsitenavigatorusa.core.recording.RecordingController;
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl;
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording.DradeToViewModel;
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController;

import logging.AppLog;

/**
 * Holds a single SwitchingProvider, set once at construction. It is DradeToViewModel's assisted
 * factory: each view model gets new use cases, each on its own repository read and dispatchers,
 * and the saved state of the provider's view model scope.
 */
public final class ProviderHolderP implements DradeToViewModel.Factory {
  public final SwitchingProvider provider;
  
  public ProviderHolderP(SwitchingProvider provider) {
    this.provider = provider;
  }

  /**
   * Each call yields a new view model and new session use cases; nothing is cached in the holder.
   */
  @Override
  public DradeToViewModel create(DradeTo args) {
    // Fetched once; recordingSessionRepositoryProvider is then read four times, once per session
    // use case, and each result is cast, so a wrongly typed binding fails here with
    // ClassCastException.
    ApplicationComponentImpl app = provider.getComponent();
    // The constructor takes 13 arguments in a fixed order: saved state, args, the location and
    // time use cases, the session use cases with observeRecordingSessionUseCase between save and
    // status update, both controllers, a dispatcher provider and the AppLog singleton.
    return new DradeToViewModel(
        provider.getViewModelScope().savedStateHandle,
        args,
        app.lastKnownLocationUseCase(),
        app.dateTimeUseCase(),
        new GetRecordingSessionUseCase((RecordingSessionRepositoryImpl) app.recordingSessionRepositoryProvider.get(), ApplicationComponentImpl.provideDispatcherProvider()),
        new SaveRecordingSessionUseCase((RecordingSessionRepositoryImpl) app.recordingSessionRepositoryProvider.get(), ApplicationComponentImpl.provideDispatcherProvider()),
        app.observeRecordingSessionUseCase(),
        new UpdateRecordingSessionStatusUseCase((RecordingSessionRepositoryImpl) app.recordingSessionRepositoryProvider.get(), ApplicationComponentImpl.provideDispatcherProvider()),
        new AddOrUpdateNoteForRecordingSessionUseCase((RecordingSessionRepositoryImpl) app.recordingSessionRepositoryProvider.get(), ApplicationComponentImpl.provideDispatcherProvider()),
        (RecordingController) app.recordingControllerProvider.get(),
        (WellsiteMapsController) app.wellsiteMapsControllerProvider.get(),
        ApplicationComponentImpl.provideDispatcherProvider(),
        AppLog.INSTANCE);
  }
}
