/*
 * Pairs a success flag with the list of latest-version entries for layers.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user_layers

data class LayerLatestVersion(
    val data: List<LayerLatestVersionData>,
    val success: Boolean
)
