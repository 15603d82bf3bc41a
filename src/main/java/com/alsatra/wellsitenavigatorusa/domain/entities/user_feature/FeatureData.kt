/*
 * Holds one feature identifier, printed by toString in data-class style.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user_feature

data class FeatureData(
    val id: String
) {
    override fun toString(): String {
        return "FeatureData(id=$id)"
    }
}
