/*
 * Hands the entrance id string unchanged to the given callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.notifyEntranceAdded(callback: (String) -> Unit, id: String): Unit = callback(id)
