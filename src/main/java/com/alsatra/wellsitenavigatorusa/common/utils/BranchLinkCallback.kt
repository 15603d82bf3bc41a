/*
 * Turns a successful Branch link result into a callback with the URL and a layer name. When an
 * error is reported, callback is never called.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import io.branch.referral.Branch
import io.branch.referral.BranchError

class BranchLinkCallback(
    val layerType: String,
    val callback: (String, String) -> Unit
) : Branch.BranchLinkCreateListener {
    override fun onLinkCreate(url: String?, error: BranchError?) {
        if (error == null) {
            // Matching is exact and case-sensitive, so "rigs" or "Rigs" falls through to "well".
            val layer =
                if (layerType == "RIGS") "rig" else if (layerType == "SWD") "swd" else "well"
            callback(
                url!!,
                layer
            )
        }
    }
}
