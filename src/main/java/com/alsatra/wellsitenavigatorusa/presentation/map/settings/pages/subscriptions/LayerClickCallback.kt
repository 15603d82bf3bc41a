package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType

/**
 * The download button's callback of a layer row: LayerDownloadClickListener hands on the row's
 * layer id, version and type to the screen's selection function.
 */
class LayerClickCallback(private val onClick: (Any?, Any?, Any?) -> Any) {
    operator fun invoke(layerName: String?, version: Int?, layerType: MyLayerType?): Any =
        onClick(layerName, version, layerType)
}
