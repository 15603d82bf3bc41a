/*
 * Shows the view model's user layer label as a short toast, then invokes any supplied callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.widget.Toast
suspend fun persistUserLayerLabel(
    model: MapViewModel,
    callback: (() -> Unit)?
) {
    val layerLabel = model.userLayerLabel
    Toast.makeText(model.application.applicationContext!!, layerLabel, Toast.LENGTH_SHORT).show()
    callback?.invoke()
}
