/*
 * Names the navigation controllers; only NAV_MAIN exists.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

enum class NavControllersEnum {
    NAV_MAIN
}
