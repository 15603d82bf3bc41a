/*
 * Maps a list position and action to the adapter's button callback, passing the profile's local
 * and online ids.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile

class HazmatItemClickHandler(
    private val adapter: HazmatAdapter
) : ((Int, HazmatListCallbackEnum) -> Unit) {
    override fun invoke(selectedId: Int, callBackEnum: HazmatListCallbackEnum) {
        // Negative positions are dropped before getItem is called.
        if (selectedId < 0) return
        val selectedProfile = adapter.getItem(selectedId) as HazmatProfile
        adapter.buttonCallback.invoke(selectedProfile.id, selectedProfile.onlineId, callBackEnum)
    }
}
