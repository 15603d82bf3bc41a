package com.alsatra.wellsitenavigatorusa.common.utils

import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer

/** Orders layers by id, ascending, as the layer lists show them. */
class LayerIdAscComparator : Comparator<MyLayer> {
    override fun compare(a: MyLayer, b: MyLayer): Int = a.id.compareTo(b.id)
}
