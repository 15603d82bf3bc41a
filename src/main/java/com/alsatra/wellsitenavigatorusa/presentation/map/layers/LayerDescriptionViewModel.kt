/*
 * Holds one SingleLiveEvent of LayerDescriptionLiveValue, which the layer description fragment
 * observes with its view lifecycle.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.layers

import androidx.lifecycle.ViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent

class LayerDescriptionViewModel : ViewModel() {

    val liveValue = SingleLiveEvent<LayerDescriptionLiveValue>()

}
