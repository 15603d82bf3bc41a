/*
 * Runs one of two no-argument actions on the node held in b, chosen by a. One action reads a value
 * through m_2.e, requires it to be a V_2, stores it in k and rebuilds the delegate held in m when
 * it changed. The other action runs the stored callback i.
 */
package androidx.compose.foundation

import preconditions.Preconditions

// Parameterless lambdas of a clickable node; [a] selects the body.
class a_2(
    @JvmField val b: b_2,
    @JvmField val a: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (a) {
            // Replaces the node's indication factory and resets the delegated node when it changed
            0 -> {
                val indication = androidx.compose.ui.node.m_2.e(
                    b,
                    S_2.a
                ) as Q_2
                // Any value that is not a V_2 is rejected through Preconditions.fail, with a
                // message that includes the value.
                if (indication !is V_2) {
                    Preconditions.fail(
                        "clickable only supports IndicationNodeFactory instances provided to " +
                            "LocalIndication, but Indication was provided instead. Either " +
                            "migrate the Indication implementation to implement " +
                            "IndicationNodeFactory, or use the other clickable overload that " +
                            "takes an Indication parameter, and explicitly pass " +
                            "LocalIndication.current there. You can also use " +
                            "ComposeFoundationFlags.isNonComposedClickableEnabled to " +
                            "temporarily opt-out; note that this flag will be removed in a future " +
                            "release and is only intended to be a temporary migration aid. " +
                            "The Indication instance provided here was: $indication"
                    )
                }
                // The previous value is kept so a change can be detected after the new one is
                // stored.
                val oldIndication = b.k
                b.k = indication as V_2
                // Nothing is rebuilt on the first assignment, when the old value was null, or when
                // the same value is looked up again.
                if (oldIndication != null && indication != oldIndication) {
                    val currentDelegate = b.m
                    // The reset runs when a delegate exists or s is false. With no delegate and s
                    // true, only k changes.
                    if (currentDelegate != null || !b.s) {
                        if (currentDelegate != null) {
                            // x0 receives the old delegate before m is cleared and E0 runs.
                            b.x0(currentDelegate)
                        }
                        b.m = null
                        b.E0()
                    }
                }
                Unit
            }

            else -> {
                // Runs the stored callback and returns true whatever the callback returns.
                b.i.invoke()
                true
            }
        }
    }
}
