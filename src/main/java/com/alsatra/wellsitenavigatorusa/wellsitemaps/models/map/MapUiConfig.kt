package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.core.ui.note.NoteCreateOrEditConfig
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandConfig
import kotlinx.parcelize.Parcelize

/**
 * Configuration class for map UI components.
 * Contains settings for various UI elements such as padding, zoom, recenter, and location puck.
 */
@Parcelize
data class MapUiConfig(
    val padding: MapPaddingValues = MapPaddingValues(16),
    val zoomConfig: MapZoomUiConfig = MapZoomUiConfig(),
    val recenterConfig: RecenterConfig = RecenterConfig(),
    val locationPuck: MapLocationPuck = MapLocationPuck.Default,
    val voiceCommandConfig: VoiceCommandConfig = VoiceCommandConfig(),
    val noteDisplayConfig: NoteDisplayConfig = NoteDisplayConfig(),
    val noteCreateOrEditConfig: NoteCreateOrEditConfig = NoteCreateOrEditConfig(),
    val recordingButtonsConfig: RecordingButtonsConfig = RecordingButtonsConfig(),
    val showAddNotes: Boolean = false,
    val showBackButton: Boolean = false,
    val showResumeNavigationButton: Boolean = false,
    val offRouteConfig: OffRouteConfig = OffRouteConfig(),
    val showSkipStopsBottomSheet: Boolean = false
) : Parcelable
