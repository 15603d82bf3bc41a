/*
 * Lets one stored fragment serve two callers. On Branch link creation it hands the URL to the
 * fragment's ShareMarker callback, and as a Sentry scope callback it records the fragment's class
 * name as the screen.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import androidx.fragment.app.Fragment

import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker

import io.branch.referral.Branch.BranchLinkCreateListener
import io.branch.referral.BranchError
import io.sentry.IScope
import io.sentry.ScopeCallback

class ShareLinkCallback private constructor(val fragment: Fragment) : BranchLinkCreateListener, ScopeCallback {
    constructor(marker: ShareMarker) : this(marker as Fragment)

    constructor(integration: Any?, fragment: Fragment) : this(fragment)

    override fun onLinkCreate(url: String?, error: BranchError?) {
        // Errors are ignored. A null url without an error throws at !!, and the fragment must also
        // be a ShareMarker or the cast throws.
        if (error == null) {
            (fragment as ShareMarker).generateLinkCallback(
                url!!
            )
        }
    }

    override fun run(it: IScope) {
        // Sets the stored fragment's class name as the scope's screen.
        it.screen = fragment.javaClass.canonicalName ?: fragment.javaClass.simpleName
    }
}
