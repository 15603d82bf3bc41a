/*
 * Shows the view model's user layer label in a short toast, then runs the callback if given.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.widget.Toast
suspend fun persistSelectedLayerLabel(
    model: MapViewModel,
    callback: (() -> Unit)?
) {
    val layerLabel = model.userLayerLabel
    Toast.makeText(model.application.applicationContext!!, layerLabel, Toast.LENGTH_SHORT).show()
    callback?.invoke()
}
