/*
 * A Guava TypeToken subclass whose captured type is NavigationCustomData itself.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.google.common.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData

class CustomRouteDrawingsListType : TypeToken<NavigationCustomData>() {
}
