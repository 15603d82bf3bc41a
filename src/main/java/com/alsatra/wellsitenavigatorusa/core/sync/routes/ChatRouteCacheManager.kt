/*
 * Holds a public RouteSyncManager and a private logger, with no body.
 */
package com.alsatra.wellsitenavigatorusa.core.sync.routes

import logging.AppLog as AppLogger

class ChatRouteCacheManager(
    val routeSyncManager: RouteSyncManager,
    private val logger: AppLogger
)
