/*
 * Passes entrances, possibly null, to the callback; a null callback is skipped.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance

fun getEntrancesCallbackTask(callback: ((List<Entrance>?) -> Unit)?, entrances: List<Entrance>?) {
    callback?.invoke(entrances)
}
