/*
 * Deletes the same ids from two route tables by launching both deletions as sibling async jobs in
 * the caller's scope, then waits for both to finish.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Runs the two local route-deletion jobs concurrently and awaits both.
 */
internal class DeleteRoutesFromCacheScope(
    private val owner: RoutesRepositoryImpl,
    private val routeIds: List<Int>
) {
    suspend fun run(scope: CoroutineScope): List<Unit> {
        val jobs: Array<Deferred<Unit>> = arrayOf(
            scope.async { LocalRoutesDeletionJob(owner, routeIds).run() },
            scope.async { LocalUserLocationLegRoutesDeletionJob(owner, routeIds).run() }
        )
        // Returns two Units in launch order; if either job fails, awaitAll throws.
        return awaitAll(*jobs)
    }
}
