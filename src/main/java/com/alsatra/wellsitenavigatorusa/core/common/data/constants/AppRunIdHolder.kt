package com.alsatra.wellsitenavigatorusa.core.common.data.constants

import java.util.UUID

/**
 * One id for this run of the app, made when the holder is created (the application component keeps
 * one holder). Requests send it in the app-run-id header and the crash and analytics reports carry
 * it, so they can be matched to one run.
 */
class AppRunIdHolder {
    val appRunId: String = UUID.randomUUID().toString()

    /** The same id, under the name the request headers read. */
    val runId: String get() = appRunId
}
