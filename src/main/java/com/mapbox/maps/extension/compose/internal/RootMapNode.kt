/*
 * An otherwise empty MapNode subtype whose string form shows its hash code.
 */
package com.mapbox.maps.extension.compose.internal

internal class RootMapNode : MapNode() {
  override fun toString(): String = "RootMapNode(#${hashCode()})"
}
