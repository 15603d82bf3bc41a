package com.alsatra.wellsitenavigatorusa.common.utils

import io.branch.referral.b_2
import io.branch.referral.c_2

class BranchLinkCallback(
    val layerType: String,
    val callback: (String, String) -> Unit
) : c_2 {
    /**
     * Only a success with no error invokes the callback; a failure is dropped silently.
     */
    override fun a(url: String?, error: b_2?) {
        if (error == null) {
            // Maps "RIGS" to "rig" and "SWD" to "swd"; every other value, including unknown ones,
            // becomes "well".
            val layer =
                if (layerType == "RIGS") "rig" else if (layerType == "SWD") "swd" else "well"
            callback(
                url!!,
                layer
            )
        }
    }
}
