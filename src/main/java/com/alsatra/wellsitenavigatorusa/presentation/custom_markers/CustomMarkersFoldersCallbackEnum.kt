/*
 * Actions a folder row reports through the folders adapter's listener.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

enum class CustomMarkersFoldersCallbackEnum {
    GO_TO,
    DELETE,
    SHARE,
    EDIT,
    SHARE_LIST
}
