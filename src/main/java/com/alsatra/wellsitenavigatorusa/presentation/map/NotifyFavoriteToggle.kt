/*
 * Hands the single-layer flag to the callback as its shareable argument.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

suspend fun notifyFavoriteToggle(callback: (isShareable: Boolean) -> Unit, hasOnlyOneLayer: Boolean)
= callback(hasOnlyOneLayer)
