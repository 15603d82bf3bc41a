package com.alsatra.wellsitenavigatorusa.core.taldezo

import android.app.Dialog

/**
 * Data class to hold dialog and its callbacks
 */
data class DialogWithCallbacks(
    val dialog: Dialog,
    val callbacks: PriceIncreaseCallbacks,
    val messageType: String,
    val campaignId: String
)
