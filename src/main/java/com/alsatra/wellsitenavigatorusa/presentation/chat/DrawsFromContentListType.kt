/*
 * A Guava TypeToken subclass that keeps the full generic type ArrayList<NavigationCustomData>,
 * which a plain class reference loses to erasure.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.google.common.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData

class DrawsFromContentListType : TypeToken<ArrayList<NavigationCustomData>>() {
}
