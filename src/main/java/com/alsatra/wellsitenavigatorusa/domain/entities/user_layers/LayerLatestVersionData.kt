/*
 * Holds one layer's id, latest version number, type, description, enabled flag, icon and a mutable
 * name.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user_layers

data class LayerLatestVersionData(
    val layerId: String,
    val lastVersion: Int,
    val type: String,
    val description: String,
    val enabled: Boolean,
    val icon: String,
    var name: String
)
