package billing

/**
 * What a Play Billing subscription check reports. A check that cannot reach billing counts as
 * finding no subscription, so the paywall still applies.
 */
interface BillingCallback {
    fun onNoSubscriptionsFound()

    fun onUnexpectedSubscription()

    fun onBillingUnavailable() {
        onNoSubscriptionsFound()
    }
}
