/*
 * Names the four actions a hazmat list callback can signal.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

enum class HazmatListCallbackEnum {
    GO_TO, DELETE, DEFAULT, EDIT
}
