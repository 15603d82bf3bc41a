/*
 * Two categories a navigation route can belong to: dispatched or dynamic.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.route

enum class NavigationRouteCategory {
    DISPATCHED,
    DYNAMIC
}
