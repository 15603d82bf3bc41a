/*
 * Runs the callback if present, otherwise returns null without action.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.pinnedCallback2(callback: (() -> Unit)?): Unit? = callback?.invoke()
