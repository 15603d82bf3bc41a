/*
 * Action carrying a note whose details are to be set for editing.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote

data class SetEditNoteDetails(val note: DradeToNote) : ControllerAction
