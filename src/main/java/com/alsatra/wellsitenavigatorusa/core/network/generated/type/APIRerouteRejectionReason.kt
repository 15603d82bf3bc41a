/*
 * GraphQL enum of four reroute rejection reasons, each rawValue equal to its constant name; the
 * companion EnumType registers those four and leaves out UNKNOWN__, which stands for values
 * outside the list.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class APIRerouteRejectionReason(val rawValue: String) {
    NOTHING_TO_REROUTE("NOTHING_TO_REROUTE"),
    REROUTED("REROUTED"),
    NOT_ALLOWED("NOT_ALLOWED"),
    WITHIN_RANGE("WITHIN_RANGE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type: EnumType = EnumType("APIRerouteRejectionReason", listOf(
              NOTHING_TO_REROUTE.rawValue,
              REROUTED.rawValue,
              NOT_ALLOWED.rawValue,
              WITHIN_RANGE.rawValue
        ))
    }
}
