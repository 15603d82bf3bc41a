/*
 * Forwards each non-null download state to the wrapped collector and drops nulls, so downstream
 * only sees real states.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import kotlinx.coroutines.flow.FlowCollector

class DownloadStatusFilter(
        val downstream: FlowCollector<RouteDownloadState>
    ) : FlowCollector<RouteDownloadState?> {
        override suspend fun emit(value: RouteDownloadState?) {
            if (value != null) {
                downstream.emit(value)
            }
        }
    }
