/*
 * When invoked, upserts the given route summaries through the DAO's summary adapter, inside a
 * writable transaction on the DAO's database.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.util.performSuspending
import app.cache.local.LocalRouteSummary

private class RefreshRouteSummariesLambda(
    private val dao: RouteListDao_Impl,
    private val routeSummaries: List<LocalRouteSummary>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        performSuspending(dao.database, false, true) { connection -> dao.summaryAdapter.upsert(connection, routeSummaries) }
    }
}
