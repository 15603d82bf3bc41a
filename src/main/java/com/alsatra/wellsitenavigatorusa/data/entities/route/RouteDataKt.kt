@file:JvmName("RouteDataKt")

package com.alsatra.wellsitenavigatorusa.data.entities.route

import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.ShippedHazardousGoods
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.TransportMode
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.TunnelCategory
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.UnitsType
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.VehicleCategory
import com.alsatra.wellsitenavigatorusa.domain_model.legacy.HazmatProfileLink

/**
 * Enum fields are stored as strings and mapped with valueOf, which throws IllegalArgumentException
 * on any unknown name rather than yielding null. Only units is uppercased first, so "metric" maps
 * to METRIC; the other strings must already match the constant names exactly. The id fills both id
 * and onlineId.
 */
fun HazmatProfileLink.asHazmatProfileModel() =
    HazmatProfile(
        id = id,
        onlineId = id,
        profileName = profileName,
        transportMode = this.transportMode?.let { TransportMode.valueOf(it) },
        shippedHazardousGoods = this.shippedHazardousGoods?.mapNotNull {
            // valueOf never returns null, so mapNotNull drops nothing here; a bad entry still
            // throws.
            ShippedHazardousGoods.valueOf(it)
        },
        default = default,
        height = height,
        grossWeight = grossWeight,
        weightPerAxle = this.weightPerAxle,
        width = width,
        length = length,
        tunnelCategory = this.tunnelCategory?.let { TunnelCategory.valueOf(it) },
        axleCount = this.axleCount,
        trailerAxleCount = this.trailerAxleCount,
        tiresCount = this.tiresCount,
        trailerCount = this.trailerCount,
        category = this.category?.let { VehicleCategory.valueOf(it) },
        units = units?.uppercase()?.let { UnitsType.valueOf(it) }
    )
