/*
 * Extension on ChatViewModel that picks out route messages and tries to cache each one through a
 * fallback chain: first by profile ID, then by a negative swap ID turned positive, then by
 * enqueueing its stops in the database. A failed step is logged and the next fallback is tried.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.preferences.PreferenceKeys
import logging.AppLog as AppLogger

/**
 * Caches the routes of route messages newer than the last processed route time and,
 * for each route that was cached, stores that message's time as the new last processed time.
 */
internal suspend fun ChatViewModel.processRouteMessages(chatMessages: List<ChatMessage>) {
    try {
        // With the default 0, every message with a positive timestamp counts as new, while a null
        // timestamp maps to 0 and is never newer.
        val lastProcessedTime = preferencesDataStore.value.get(PreferenceKeys.lastProcessedRouteTime, 0L)
        val newRouteMessages = chatMessages
            .filterIsInstance<RouteMessage>()
            .filter { (it.timestamp?.time ?: 0L) > lastProcessedTime }

        for (routeMessage in newRouteMessages) {
            val routeData = routeMessage.routeData
            try {
                var cacheSuccess = false

                // Priority 1: Cache by ProfileID
                routeData.profileID?.let { profileId ->
                    try {
                        // Any exception here, from the conversion or the cache call, leaves
                        // cacheSuccess false, so the swap ID fallback gets its turn.
                        chatRouteCacheManager.value.cacheRouteByProfileId(profileId.toInt())
                        cacheSuccess = true
                    } catch (e: Exception) {
                        val msg = "Failed to cache route by ID: ${e.message}"
                        AppLogger.logw("ChatViewModel", msg)
                    }
                }

                // A negative link ID is cached under its positive value
                if (!cacheSuccess && routeData.wellsBGSwap != null && routeData.wellsBGSwap.id < 0) {
                    try {
                        // For example, an id of -42 is cached as profile 42.
                        val positiveWellId = routeData.wellsBGSwap.id * -1
                        chatRouteCacheManager.value.cacheRouteByProfileId(positiveWellId)
                        cacheSuccess = true
                    } catch (e: Exception) {
                        val msg = "Failed to cache route by negative profile ID: ${e.message}"
                        AppLogger.logw("ChatViewModel", msg)
                    }
                }

                if (!cacheSuccess && !routeData.draws.isNullOrEmpty()) {
                    val msg = "Skipping cache for route with draws - unusable for navigation"
                    AppLogger.logw("ChatViewModel", msg)
                    // Skipping means this message's time is not stored, though a later cached
                    // message can still move the stored time past it.
                    continue
                }

                if (!cacheSuccess && routeData.stops.isNotEmpty()) {
                    try {
                        val stops = toStopList(routeData.stops)
                        // An empty conversion result falls through without marking success.
                        if (stops.isNotEmpty()) {
                            databaseLazy.value.enqueueRouteCache(stops)
                            cacheSuccess = true
                        }
                    } catch (e: Exception) {
                        val msg = "Failed to cache route by stops: ${e.message}"
                        AppLogger.logw("ChatViewModel", msg)
                    }
                }

                if (cacheSuccess) {
                    // A cached message with a null timestamp leaves the stored time unchanged.
                    routeMessage.timestamp?.let { ts ->
                        preferencesDataStore.value.set(PreferenceKeys.lastProcessedRouteTime, ts.time)
                    }
                }
            } catch (e: Exception) {
                // Catching per message keeps one bad route from stopping the loop.
                AppLogger.logw("ChatViewModel", "Failed to cache route")
            }
        }
    } catch (e: Exception) {
        // Also covers a failure reading the stored time, in which case nothing is processed.
        AppLogger.logw("ChatViewModel", "Failed to process route messages")
    }
}
