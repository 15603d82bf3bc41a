/*
 * Plan subscription frequencies, each carrying its lowercase serializedValue string; the empty
 * companion can host extensions.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.user

enum class PlanSubscriptionFrequency(val serializedValue: String) {
    MONTHLY("monthly"),
    ANNUAL("annual"),
    BIANNUAL("biannual");

    companion object
}
