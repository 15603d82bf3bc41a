// Stand-in for the Mapbox Maps SDK's style sources, because no registry serves the Mapbox Maps SDK: a source id, and helpers that add and find sources in the in-memory style.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String)

object SourceUtils {
    @JvmStatic
    fun addSource(style: Style, source: Source) {
        style.sources.putIfAbsent(source.sourceId, source)
    }

    @JvmStatic
    fun getSource(style: Style, sourceId: String): Source? = style.sources[sourceId]

    inline fun <reified T : Source> getSourceAs(style: Style, sourceId: String): T? =
        getSource(style, sourceId) as? T
}
