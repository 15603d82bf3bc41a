package com.alsatra.wellsitenavigatorusa.presentation.map

suspend fun persistSelectedLayerLabel(
    model: MapViewModel,
    callback: (() -> Unit)?
) {
    val layerLabel = model.userLayerLabel
    com.google.firebase.b_2.X(model.application.applicationContext!!, layerLabel)
    // A null callback is skipped. Otherwise it runs after the label call returns.
    callback?.invoke()
}
