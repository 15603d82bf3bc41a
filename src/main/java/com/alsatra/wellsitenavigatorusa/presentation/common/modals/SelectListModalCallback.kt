/*
 * Returns a chosen item's string, and extending Serializable lets an instance be put into a
 * Bundle.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import java.io.Serializable

interface SelectListModalCallback : Serializable {
    fun selectedItemCallback(selectedItem: String)
}
