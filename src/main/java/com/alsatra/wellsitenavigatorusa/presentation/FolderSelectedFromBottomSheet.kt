/*
 * Route-list event carrying the folder picked from a bottom sheet.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder

data class FolderSelectedFromBottomSheetAction(val folderItem: RouteFolder) : RouteListEvent
