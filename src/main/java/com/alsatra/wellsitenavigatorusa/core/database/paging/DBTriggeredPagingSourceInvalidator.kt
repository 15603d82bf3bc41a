/*
 * Launches a single job in the caller's scope, so that scope's cancellation and exception handling
 * govern the job.
 */
package com.alsatra.wellsitenavigatorusa.core.database.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DBTriggeredPagingSourceInvalidator {

    fun createInvalidationJob(scope: CoroutineScope): Job = scope.launch {
        // Fails before its first suspension point.
        throw NullPointerException()
    }
}
