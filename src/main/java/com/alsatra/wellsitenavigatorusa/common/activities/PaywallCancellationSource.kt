package com.alsatra.wellsitenavigatorusa.common.activities

/** Where the user cancelled the paywall's purchase wait: its cancel button or the phone's back button. */
enum class PaywallCancellationSource {
    CTA_CANCEL,
    PHONE_BACK_BUTTON,
}
