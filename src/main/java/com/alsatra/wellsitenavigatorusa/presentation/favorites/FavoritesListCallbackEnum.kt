/*
 * Lists the actions a favorites list entry callback can request.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

enum class FavoritesListCallbackEnum {
    GO_TO,
    DELETE,
    SHARE,
    EDIT,
    SHARE_LIST;
}
