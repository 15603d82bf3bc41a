package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether voice instructions are spoken, and at what volume (1f on, 0f off). */
@Parcelize
data class VoiceInstructionsState(
    val voiceCommandState: VoiceCommandState = VoiceCommandState.ON,
    val volumeLevel: Float = 1f,
) : Parcelable
