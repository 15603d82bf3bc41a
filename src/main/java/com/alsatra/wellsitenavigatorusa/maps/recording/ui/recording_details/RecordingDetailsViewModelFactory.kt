/*
 * Assembles a DradeToDetailsViewModel for one details destination. The outer lambda takes the
 * navigation arguments and returns a second one that, given a ProviderHolderO, reads the
 * saved-state handle from its view-model scope and builds every dependency from the component. Use
 * cases are constructed fresh on each call, each with the dispatcher provider from
 * ApplicationComponentImpl, while repositories, sync and the maps controller come from providers.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.ProviderHolderO
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.JsonToLineStringGeometryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.LineStringToPolylineUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.PolylineToLineStringUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.CreateOrUpdateDradeToUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.GetDradeToUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.DeleteRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.GetRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.sync.recording.RecordingSync
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import app.recording.navigation.DradeToDetails as RouteRecordingDetailsArgs

/** Assisted factory: the details destination hands in its arguments. */
fun interface RecordingDetailsViewModelFactory {
    /**
     * Returns a view model built for the given destination arguments; how the other dependencies
     * are found is left to the implementation.
     */
    fun create(args: RouteRecordingDetailsArgs): DradeToDetailsViewModel
}

/**
 * Currying lets the arguments be fixed at the destination while the provider holder is supplied
 * later; each inner call makes a new view model and new use cases.
 */
internal val recordingDetailsViewModelFactory: (arguments: RouteRecordingDetailsArgs) -> (ProviderHolderO) -> DradeToDetailsViewModel =
    { arguments ->
        { factory ->
            val viewModelComponent = factory.provider.viewModelScope
            // The handle is taken from the view-model scope rather than from the application
            // component used for the other dependencies.
            val savedStateHandle = viewModelComponent.savedStateHandle
            // Provider results are cast to concrete types such as RecordingSessionRepositoryImpl
            // and DradeToCallback; if a provider returns another type, the cast throws
            // ClassCastException when the view model is built.
            with(factory.provider.component) {
                // The session repository is fetched twice, for the get and delete use cases, and
                // lastKnownLocationUseCase is called twice, for the view model and the JSON
                // geometry use case.
                DradeToDetailsViewModel(
                    savedStateHandle = savedStateHandle,
                    args = arguments,
                    getLastKnownLocationUseCase = lastKnownLocationUseCase(),
                    getRecordingSessionUseCase = GetRecordingSessionUseCase(
                        recordingSessionRepositoryProvider.get() as RecordingSessionRepositoryImpl,
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    getDradeToUseCase = GetDradeToUseCase(
                        dradeToRepositoryProvider.get() as DradeToCallback,
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    deleteRecordingSessionUseCase = DeleteRecordingSessionUseCase(
                        recordingSessionRepositoryProvider.get() as RecordingSessionRepositoryImpl,
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    polylineToLineStringUseCase = PolylineToLineStringUseCase(
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    createOrUpdateDradeToUseCase = CreateOrUpdateDradeToUseCase(
                        dradeToRepositoryProvider.get() as DradeToCallback,
                        recordingSyncProvider.get() as RecordingSync,
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    getCurrentTimeMillisUseCase = dateTimeUseCase(),
                    jsonToLineStringGeometryUseCase = JsonToLineStringGeometryUseCase(
                        dispatcherProvider = ApplicationComponentImpl.dispatcherProvider(),
                        getLastKnownLocationUseCase = lastKnownLocationUseCase(),
                    ),
                    lineStringToPolylineUseCase = LineStringToPolylineUseCase(
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    dradeToTitleValidator = remoteConfigProvider(),
                    wellsiteMapsController = wellsiteMapsControllerProvider.get() as WellsiteMapsController,
                    dispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
                )
            }
        }
    }
