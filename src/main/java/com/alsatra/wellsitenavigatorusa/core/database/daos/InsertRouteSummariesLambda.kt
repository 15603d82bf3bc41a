/*
 * Defers one insertRouteSummariesAndFolders call, with the given DAO and data, into an
 * argument-less suspend function that runs when invoked.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import app.cache.local.RouteSummariesAndFolders

private class InsertRouteSummariesLambda(
    private val dao: RouteListDao_Impl,
    private val routeSummariesAndFolders: RouteSummariesAndFolders,
) : suspend () -> Unit {
    override suspend fun invoke() {
        dao.insertRouteSummariesAndFolders(routeSummariesAndFolders)
    }
}
