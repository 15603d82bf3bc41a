/*
 * Holds a semantics block that passes its receiver to v_2.a.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.v_2

internal val SemanticsConfigurator: SemanticsPropertyReceiver.() -> Unit = {
    v_2.a(this)
}
