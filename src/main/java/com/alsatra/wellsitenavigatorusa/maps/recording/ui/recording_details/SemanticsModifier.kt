/*
 * Semantics block that passes its receiver to v_2.a and sets nothing itself.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.v_2

private val SemanticsModifier: SemanticsPropertyReceiver.() -> Unit = {
    v_2.a(this)
}
