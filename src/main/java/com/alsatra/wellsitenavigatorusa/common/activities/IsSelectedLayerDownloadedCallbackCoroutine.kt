/*
 * Holds a boolean and passes it to the callback when run() is called.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

class IsSelectedLayerDownloadedCallbackCoroutine(private val callback: (hasLayer: Boolean) -> Unit, private val hasLayer: Boolean) {
    fun run() {
        callback(hasLayer)
    }
}
