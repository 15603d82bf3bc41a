package com.alsatra.wellsitenavigatorusa.common.utils

import androidx.fragment.app.Fragment

import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker

import io.branch.referral.b_2
import io.branch.referral.c_2
import io.sentry.Q_2
import io.sentry.g1_2

class ShareLinkCallback private constructor(val fragment: Fragment) : c_2, g1_2 {
    /**
     * The marker must itself be a Fragment or this cast throws.
     */
    constructor(marker: ShareMarker) : this(marker as Fragment)

    /**
     * The integration argument is not kept; only the fragment is stored.
     */
    constructor(integration: io.sentry.android.fragment.c_2, fragment: Fragment) : this(fragment)

    override fun a(url: String?, error: b_2?) {
        // The fragment is cast back to ShareMarker, so this holds only for instances built through
        // the ShareMarker constructor.
        if (error == null) {
            (fragment as ShareMarker).generateLinkCallback(
                url!!
            )
        }
    }

    override fun g(it: Q_2) {
        // Passes a value derived from the stored fragment into the given Q_2 instance.
        it.C(io.sentry.android.fragment.c_2.b(fragment))
    }
}
