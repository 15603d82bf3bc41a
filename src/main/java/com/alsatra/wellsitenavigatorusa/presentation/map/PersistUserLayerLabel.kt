package com.alsatra.wellsitenavigatorusa.presentation.map

suspend fun persistUserLayerLabel(
    model: MapViewModel,
    callback: (() -> Unit)?
) {
    val layerLabel = model.userLayerLabel
    com.google.firebase.b_2.X(model.application.applicationContext!!, layerLabel)
    // The callback runs only after the call above returns. saveMarkerLayer invokes this on the
    // main thread.
    callback?.invoke()
}
