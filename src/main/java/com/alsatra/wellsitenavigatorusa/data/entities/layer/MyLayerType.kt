/*
 * Marks a layer as offline or online; each key matches its constant's name.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.layer

enum class MyLayerType(val key: String) {
    OFFLINE("OFFLINE"),
    ONLINE("ONLINE")
}
