/*
 * Pairs the visibility of a voice command control with its VoiceCommandState.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * By default the control is hidden but its state is ON.
 */
@Parcelize
data class VoiceCommandConfig(
    val visible: Boolean = false,
    val state: VoiceCommandState = VoiceCommandState.ON
) : Parcelable
