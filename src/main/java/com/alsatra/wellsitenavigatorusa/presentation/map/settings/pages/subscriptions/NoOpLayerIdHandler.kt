/*
 * Accepts a layer id and ignores it, for callers needing a callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

class NoOpLayerIdHandler : (String) -> Unit {
    override fun invoke(layerId: String) {
        // intentionally empty
    }
}
