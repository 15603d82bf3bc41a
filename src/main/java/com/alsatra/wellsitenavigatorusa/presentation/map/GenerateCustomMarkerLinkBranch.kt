/*
 * Builds a short share link for a custom marker. It records a share event and passes the layer id
 * to the deep-link helper. It then packs the marker id, name, target feature, encoded gates and
 * layer id into Branch link properties. The URL reaches the ShareMarker callback once Branch
 * creates it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import analytics.AnalyticsHelper as NavigationHintHelper
import android.content.Context
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHandler
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHelper
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

internal fun generateCustomMarkerLinkBranch(
    markerId: String,
    markerName: String,
    layerId: String,
    entrances: String,
    context: Context,
    callback: ShareMarker
) {
    Gson()

    NavigationHintHelper.logEvent(EventType.SHARE_LOCATION) {
        param("marker_id", markerId)
        param("layer_id", layerId)
    }
    DeepLinkHelper.handleLayerId(layerId)

    val buo = BranchUniversalObject()
    val lp = LinkProperties().apply {
        // Each control key is a DeepLinkHandler.Key value paired with one piece of marker data.
        addControlParameter(DeepLinkHandler.Key.MARKER_ID.value, markerId)
        addControlParameter(DeepLinkHandler.Key.NAME.value, markerName)
        addControlParameter(
            DeepLinkHandler.Key.NAV_TO.value,
            DeepLinkHandler.Feature.SHARE_MARKER.value
        )
        // entrances is passed through unchanged, so it can be an empty string when the marker has
        // no gates.
        addControlParameter(DeepLinkHandler.Key.GATES.value, entrances)
        addControlParameter(DeepLinkHandler.Key.LAYER_ID.value, layerId)
    }
    // The link is produced asynchronously and the error argument is ignored, so only the URL is
    // handed on.
    buo.generateShortUrl(context, lp) { url, _ -> callback.generateLinkCallback(url) }
}
