/*
 * Route states that RouteSummaryRecordedCreator parses by name with valueOf, so renaming a
 * constant changes which names it accepts.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.routelist

enum class RecordedRouteStatus {
    NONE,
    PENDING,
    SYNCING,
    SYNCED
}
