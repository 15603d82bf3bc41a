/*
 * Four tunnel categories whose value strings equal their constant names.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

enum class TunnelCategory(val value: String) {
    B("B"),
    C("C"),
    D("D"),
    E("E")
}
