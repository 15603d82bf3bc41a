/*
 * Rebroadcasts each intent the observed LiveData emits through the fragment's host activity.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.latlong

import android.content.Intent


import androidx.lifecycle.Observer

class ActivityIntentObserver(val fragment: SearchByLatLongFragment) : Observer<Intent?> {

    override fun onChanged(value: Intent?) {
        // The broadcast is skipped while the fragment is detached from an activity.
        fragment.activity?.sendBroadcast(value!!)
    }
}
