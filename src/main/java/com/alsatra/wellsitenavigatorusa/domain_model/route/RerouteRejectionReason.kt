/*
 * Five reasons a reroute can be rejected, with UNKNOWN among them.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.route

enum class RerouteRejectionReason {
    NOTHING_TO_REROUTE,
    REROUTED,
    NOT_ALLOWED,
    WITHIN_RANGE,
    UNKNOWN
}
