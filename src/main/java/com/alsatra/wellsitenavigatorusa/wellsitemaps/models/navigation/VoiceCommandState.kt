package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation

/**
 * Whether spoken navigation instructions are played.
 */
enum class VoiceCommandState {
    ON,
    OFF
}
