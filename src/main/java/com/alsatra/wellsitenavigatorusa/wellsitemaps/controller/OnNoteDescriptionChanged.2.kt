/*
 * Controller action carrying a note's new description text.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

data class OnNoteDescriptionChanged(val description: String): ControllerAction
