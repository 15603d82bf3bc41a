/*
 * Draws icon through a_2.f inside a box-with-constraints scope, using tintColor when enabled and
 * DisabledIconTint when not. The modifier is built from m_2.a and 18f with F0_2.l, then aligned
 * through the scope with d_2.k.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.foundation.layout.A0_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.darkmode.DisabledIconTint

class RouteOptionItem(val enabled:Boolean,
                      val tintColor: Long,
                      val icon: androidx.compose.ui.graphics.vector.f) : (A0_2, Composer?, Int) -> Unit {
    override fun invoke(boxWithConstraintsScope: A0_2, composer: Composer?, changed: Int) {
        var dirty = changed
        // With bits 0x2 and 0x4 clear, the scope slot becomes 4 if the check on the scope returns
        // true, 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).f(boxWithConstraintsScope)) 4 else 2
        }
        val composerImpl = composer as ComposerImpl
        // The condition is false only for bits 0x10 and 0x02 set and bit 0x01 clear, e.g. dirty =
        // 18.
        if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
            com.google.android.material.sidesheet.a_2.f(
                384,
                0,
                if (enabled) tintColor else DisabledIconTint,
                composerImpl,
                boxWithConstraintsScope.b(F0_2.l(androidx.compose.ui.m_2.a, 18f), androidx.compose.ui.d_2.k),
                icon,
                null
            )
        } else {
            composerImpl.R()
        }
    }
}
