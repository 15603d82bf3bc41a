/*
 * Formats the layer-unavailable message with layerText and posts it as a toast on the main
 * executor.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.widget.Toast
import android.os.Build
import com.alsatra.wellsitenavigatorusa.R

suspend fun showSelectFromIdLayerToast(retriever: MarkerRetriever, layerText: String) {
    val message = retriever.app.applicationContext.getString(
        R.string.list_fragment_layer_not_available,
        layerText
    )
    val context = retriever.app.applicationContext
    // Context.mainExecutor requires API 28, so older devices show no toast.
    if (Build.VERSION.SDK_INT >= 28) {
        context.mainExecutor.execute { Toast.makeText(context, message, 1).show() }
    }
}
