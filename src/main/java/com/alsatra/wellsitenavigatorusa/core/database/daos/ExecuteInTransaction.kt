/*
 * Runs the given suspending block straight away on the caller's coroutine and returns its result.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

internal suspend fun CacheDaoHolder.executeInTransaction(block: suspend () -> Unit) =
    block()
