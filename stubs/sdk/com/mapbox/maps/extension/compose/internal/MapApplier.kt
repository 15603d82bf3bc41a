// Stand-in for the Mapbox Maps Compose extension's node tree, because no registry serves the Mapbox Maps SDK: the applier that attaches, removes and clears the app's map nodes of one MapView.
package com.mapbox.maps.extension.compose.internal

import androidx.compose.runtime.AbstractApplier
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

abstract class MapNode {
    internal val children = mutableListOf<MapNode>()

    open fun onAttached(parent: MapNode) {}

    open fun onRemoved(parent: MapNode) {}

    open fun onClear() {}
}

internal class RootMapNode : MapNode()

class MapApplier(val mapView: MapView) : AbstractApplier<MapNode>(RootMapNode()) {
    override fun insertTopDown(index: Int, instance: MapNode) {
        // Nodes are attached bottom-up, once their own children are in place.
    }

    override fun insertBottomUp(index: Int, instance: MapNode) {
        current.children.add(index, instance)
        instance.onAttached(current)
    }

    override fun remove(index: Int, count: Int) {
        repeat(count) { removed(current, current.children.removeAt(index)) }
    }

    override fun move(from: Int, to: Int, count: Int) {
        current.children.move(from, to, count)
    }

    override fun onClear() {
        root.children.forEach { cleared(it) }
        root.children.clear()
    }

    private fun removed(parent: MapNode, node: MapNode) {
        node.children.forEach { removed(node, it) }
        node.children.clear()
        node.onRemoved(parent)
    }

    private fun cleared(node: MapNode) {
        node.children.forEach { cleared(it) }
        node.children.clear()
        node.onClear()
    }
}

val MapView.mapboxMap: MapboxMap
    get() = this.mapboxMap

@JvmName("mapboxMapOf")
fun MapView.getMapboxMap(): MapboxMap = mapboxMap
