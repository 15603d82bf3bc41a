package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.google.firebase.crashlytics.internal.common.i_2
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.ProviderHolderO
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.JsonToLineStringGeometryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.LineStringToPolylineUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.PolylineToLineStringUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.CreateOrUpdateDradeToUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.GetDradeToUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.DeleteRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.GetRecordingSessionUseCase
import app.recording.navigation.DradeToDetails as RouteRecordingDetailsArgs

/** Assisted factory: the details destination hands in its arguments. */
fun interface RecordingDetailsViewModelFactory {
    fun create(args: RouteRecordingDetailsArgs): DradeToDetailsViewModel
}

/**
 * Curried: arguments are bound first, and the view model is built only once the provider holder is
 * supplied.
 */
internal val recordingDetailsViewModelFactory: (arguments: RouteRecordingDetailsArgs) -> (ProviderHolderO) -> DradeToDetailsViewModel =
    { arguments ->
        { factory ->
            val viewModelComponent = factory.viewModelComponent
            // The saved state handle comes from the view model component, so state is scoped to
            // this view model rather than the application.
            val savedStateHandle = viewModelComponent.savedStateHolder.savedStateHandle
            // Inside this block, names such as recordingSessionRepository and
            // lastKnownLocationUseCase resolve against the application component.
            with(viewModelComponent.applicationComponent) {
                // Every use case gets a new dispatcherProvider() call; repositories are read
                // through get() each time they are passed.
                DradeToDetailsViewModel(
                    savedStateHandle = savedStateHandle,
                    arguments = arguments,
                    lastKnownLocationUseCase = lastKnownLocationUseCase(),
                    getRecordingSessionUseCase = GetRecordingSessionUseCase(
                        recordingSessionRepository.get(),
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    getDradeToUseCase = GetDradeToUseCase(
                        dradeToRepository.get(),
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    deleteRecordingSessionUseCase = DeleteRecordingSessionUseCase(
                        recordingSessionRepository.get(),
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    polylineToLineStringUseCase = PolylineToLineStringUseCase(
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    createOrUpdateDradeToUseCase = CreateOrUpdateDradeToUseCase(
                        dradeToRepository.get(),
                        recordedRouteSync.get(),
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    dateTimeUseCase = dateTimeUseCase(),
                    jsonToLineStringGeometryUseCase = JsonToLineStringGeometryUseCase(
                        dispatcherProvider = ApplicationComponentImpl.dispatcherProvider(),
                        getLastKnownLocationUseCase = lastKnownLocationUseCase(),
                    ),
                    lineStringToPolylineUseCase = LineStringToPolylineUseCase(
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    crashlyticsController = i_2(remoteConfigProvider.get()),
                    wellsiteMapsController = wellsiteMapsController.get(),
                    dispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
                )
            }
        }
    }
