/*
 * A composable content lambda for a button that calls labeledIcon with two slots and a spacing.
 * The two constructors differ only in argument order and the kind they record. Kind 0 passes
 * slotContent first and contentSlot second; kind 1 passes contentSlot first and slotContent
 * second. Both kinds skip drawing through the same check on the changed bits.
 */
package app.ui2

import androidx.compose.foundation.layout.A0_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class ButtonContentLambda : Function3<A0_2, n_2, Int, Unit> {

    @JvmField val kind: Int
    @JvmField val contentSlot: a_2
    @JvmField val slotContent: Function2<*, *, *>
    @JvmField val spacing: Float

    constructor(
            contentSlot: a_2,
            slotContent: a_2,
            spacing: Float
    ) {
        this.kind = 1
        this.contentSlot = contentSlot
        this.slotContent = slotContent
        this.spacing = spacing
    }

    constructor(
            slotContent: Function2<*, *, *>,
            contentSlot: a_2,
            spacing: Float
    ) {
        this.kind = 0
        this.contentSlot = contentSlot
        this.slotContent = slotContent
        this.spacing = spacing
    }

    override fun invoke(scope: A0_2, composer: n_2, changed: Int) {
        val composerImpl = composer as s_2
        when (kind) {
            0 -> {
                // content is skipped when nothing changed
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    @Suppress("UNCHECKED_CAST")
                    val icon = slotContent as Function2<n_2, Int, Unit>
                    labeledIcon(icon, contentSlot, spacing, composerImpl, 0, 0)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    // The first constructor, the only one that sets kind 1, stored slotContent
                    // from an a_2, so this cast holds for kind 1.
                    labeledIcon(contentSlot, slotContent as a_2, spacing, composerImpl, 0, 0)
                } else {
                    composerImpl.R()
                }
            }
        }
    }

}
