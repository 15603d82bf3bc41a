/*
 * Four navigation route kinds, with NONE as an explicit member.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.route

enum class NavigationRouteType {
    AUTOMATED,
    DRAWN,
    RECORDED,
    NONE,
}
