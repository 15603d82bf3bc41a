/*
 * Describes one layer kept in the app: its version, icon bytes, enabled flag, download counters
 * and MyLayerType; the counters default to zero and isLastVersion to true.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.layer

import java.util.Date

data class MyLayer(
    val id: String,
    var name: String,
    var description: String,
    val version: Int,
    val iconImage: ByteArray,
    val lastUpdated: Date?,
    val enabled: Boolean,
    val status: Int = 1,
    val downloadedBytes: Int = 0,
    val downloadedPercentage: Int = 0,
    val totalBytes: Int = 0,

    val isLastVersion: Boolean = true,
    val type: MyLayerType
) {

    /** The layer's id, as the server's layer list names it. */
    val layerId: String get() = id

    /**
     * Leaves out iconImage, type and downloadedPercentage, so the icon bytes never reach this
     * text.
     */
    override fun toString(): String {
        return "MyLayer(id='$id', name='$name', description='$description', version=$version, lastUpdated=$lastUpdated, enabled=$enabled, status=$status, downloadedBytes=$downloadedBytes, totalBytes=$totalBytes), isLastVersion=$isLastVersion"
    }

    companion object {
        /**
         * Maps a layer id to its display label: "SWD" gives "SWDs", "RIGS" gives "Rigs", and any
         * other id gives "Wells".
         */
        fun layerIdToText(selectedLayer: String): String {
            return when (selectedLayer) {
                "SWD" -> "SWDs"
                "RIGS" -> "Rigs"
                else -> "Wells"
            }
        }
    }
}
