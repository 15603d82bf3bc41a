package com.alsatra.wellsitenavigatorusa.presentation.map.layers

/** One event of the layer description dialog's stream; it carries no data. */
class LayerDescriptionLiveValue
