/*
 * Actions a marker row reports for any non-zero callback type.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

enum class CustomMarkersListCallbackEnum {
    GO_TO,
    DELETE,
    SHARE,
    EDIT,
    SHARE_LIST
}
