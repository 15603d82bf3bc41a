/*
 * Ten kinds of hazardous goods, each pairing a camelCase constant name with a space-separated
 * display string held in value.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

enum class ShippedHazardousGoods(val value: String) {
    explosive("Explosive"),
    gas("Gas"),
    flammable("Flammable"),
    combustible("Combustible"),
    organic("Organic"),
    poison("Poison"),
    radioactive("Radioactive"),
    poisonousInhalation("Poisonous Inhalation"),
    harmfulToWater("Harmful To Water"),
    other("Other")
}
