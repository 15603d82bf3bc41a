/*
 * Adapts a stored content function to a three-argument call that switches on kind: kinds 0 and 1
 * forward to content after adjusting the flags argument, and any other kind hands content to
 * ActionButtonsKt.ActionButtonContent. Each branch casts the first two arguments to fixed types.
 * When composer.O returns false, each branch calls composer.R and content is not called.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import androidx.compose.foundation.layout.A0_2
import androidx.compose.foundation.layout.A_2
import androidx.compose.foundation.layout.D
import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.s_2
import app.ui2.ActionButtonsKt
import unit.ConstraintValues
import unit.DpValue

/**
 * kind is fixed at construction, so one instance always takes the same branch, and an argument of
 * the wrong type for that branch fails its cast with a ClassCastException.
 */
class ContentLambda(val content: a_2, val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(maybeScope: Any?, composer: Any?, maybeFlags: Any?) {
        when (kind) {
            0 -> {
                val scope = maybeScope as D
                val composer = composer as s_2
                var combined = maybeFlags as Int
                // Bits 2 and 4 are filled in only when the caller set neither of them; for
                // example, flags 0 become 4 when composer.f(scope) is true and 2 otherwise.
                if ((combined and 6) == 0) {
                    combined = combined or if (composer.f(scope)) 4 else 2
                }
                // Worked case: flags 18 give 18 and 19 = 18, so needsComposition is false; flags 2
                // give 2, so it is true.
                val needsComposition = (combined and 19) != 18
                if (composer.O(combined and 1, needsComposition)) {
                    // Only bits 2, 4 and 8 of the adjusted flags reach content.
                    content.invoke(scope, composer, combined and 14)
                } else {
                    composer.R()
                }
            }
            1 -> {
                val scope = maybeScope as z_2
                val composer = composer as s_2
                var combined = maybeFlags as Int
                if ((combined and 6) == 0) {
                    combined = combined or if (composer.f(scope)) 4 else 2
                }
                val needsComposition = (combined and 19) != 18
                if (composer.O(combined and 1, needsComposition)) {
                    val constraints = (scope as A_2).b
                    // Unbounded constraints fall back to an infinite size.
                    val boundedSize = if (ConstraintValues.isBounded(constraints)) scope.a.X(ConstraintValues.maxValue(constraints)) else Float.POSITIVE_INFINITY
                    // Here content receives the size wrapped in DpValue, not the scope, and gets 0
                    // as flags.
                    content.invoke(DpValue(boundedSize), composer, 0)
                } else {
                    composer.R()
                }
            }
            else -> {
                val scope = maybeScope as A0_2
                val composer = composer as s_2
                val combined = maybeFlags as Int
                // This branch masks with 17 and compares with 16 without adding bits from
                // composer.f; flags 16 give false and flags 0 give true.
                val needsComposition = (combined and 17) != 16
                if (composer.O(combined and 1, needsComposition)) {
                    ActionButtonsKt.ActionButtonContent(content, null, 0.0f, composer, 0, 6)
                } else {
                    composer.R()
                }
            }
        }
    }
}
