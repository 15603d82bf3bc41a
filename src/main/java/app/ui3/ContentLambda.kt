/*
 * Holds nineteen numbered Compose content blocks plus a fallback inside one Function2, so one
 * class serves as the two-argument function for each of them. A constructor fixes caseIndex, and
 * invoke casts its two arguments to n_2 and Int before running the matching branch. Every numbered
 * branch has the same guard: it derives two values from the low bits of the Int and hands them to
 * composer.O. It emits its content only when O returns true, and otherwise calls R(). Blocks 9 and
 * 18 set up a node step by step and then emit children into it, while the fallback calls
 * SettingsComposables.showAppVersion without that guard.
 */
package app.ui3

import helpers.HashCombiner
import helpers.FragmentHelper
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.C
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.z0_2
import androidx.compose.material3.A4_2
import androidx.compose.material3.C4_2
import androidx.compose.material3.T3_2
import androidx.compose.material3.Y3_2
import androidx.compose.material3.j4_2
import androidx.compose.material3.p1_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.x0_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.m_2
import androidx.compose.ui.p_2
import androidx.compose.ui.text.S_2
import app.database.queries.DatabaseQueries
import app.settings.compose.SettingsComposables
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/** Composable content blocks; the block to run is chosen by [caseIndex]. */
class ContentLambda : Function2<Any?, Any?, Unit> {
    /**
     * Fixed at construction. The values 0 to 18 select the numbered branches of invoke, and any
     * other value, including a negative one, lands in the else branch.
     */
    val caseIndex: Int

    // The single-argument form always selects the app version block.
    constructor(ignored: Int) {
        caseIndex = 19
    }

    /**
     * The marker byte is never stored. It only gives this constructor a signature distinct from
     * the single-Int one, so a caller passing both arguments chooses the branch directly.
     */
    constructor(caseIndex: Int, marker: Byte) {
        this.caseIndex = caseIndex
    }

    /**
     * Both arguments are cast without checks, so a composerObject that is not an n_2, or a
     * changedFlags that is not an Int, throws ClassCastException. Each numbered branch also casts
     * the composer to s_2, and the method always returns Unit.
     */
    override fun invoke(composerObject: Any?, changedFlags: Any?) {
        when (caseIndex) {
            0 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                // Worked values: changedFlags 6 gives 6 and 3 = 2, so isValid is false and dirty
                // is 0. changedFlags 3 gives 3 and 3 = 3, so isValid is true and dirty is 1. Only
                // these two derived values, not the full flags, reach O.
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                // Content is emitted only when O returns true for this pair. On false the branch
                // calls R() instead and emits nothing, and every numbered branch below repeats
                // this exact shape.
                if (composer.O(dirty, isValid)) {
                    // Passes the literal "Search" first, the composer in the twelfth slot, and the
                    // fixed numbers 6, 0 and 2046 last. All other arguments are null or zero.
                    com.google.android.material.sidesheet.a_2.i(
                        "Search",
                        null,
                        0,
                        0,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        0L,
                        null,
                        composer,
                        6,
                        0,
                        2046
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            1 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {

                } else {
                    composer.R()
                }
                return Unit
            }

            2 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {

                } else {
                    composer.R()
                }
                return Unit
            }

            3 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {

                } else {
                    composer.R()
                }
                return Unit
            }

            4 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {

                } else {
                    composer.R()
                }
                return Unit
            }

            5 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {

                } else {
                    composer.R()
                }
                return Unit
            }

            6 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {

                } else {
                    composer.R()
                }
                return Unit
            }

            7 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    // Calls FieldComposables.colorPairLabel with null, 10, 150 and 0L before the
                    // composer and 432 after it. Branch 8 makes the identical call, so a change
                    // here does not carry over to it.
                    FieldComposables.colorPairLabel(
                        null,
                        10,
                        150,
                        0L,
                        composer,
                        432
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            8 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    FieldComposables.colorPairLabel(
                        null,
                        10,
                        150,
                        0L,
                        composer,
                        432
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            9 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    // The same base modifier m_2.a is used for the node below and as the input to
                    // the F0_2.c spacer placed between the two fields.
                    val modifier = m_2.a
                    // The measure policy comes from B_2.a with layout.m_2.c and ui.d_2.m. It is
                    // computed before c0() because the first z_2.B call writes it into the node.
                    val measurePolicy: C = B_2.a(
                        androidx.compose.foundation.layout.m_2.c,
                        androidx.compose.ui.d_2.m,
                        composer,
                        0
                    )
                    // hashCode is taken from composer.T before c0() and compared with L() once the
                    // node step has run, so the HashCombiner call only happens when S is true or
                    // the value from L() differs.
                    val hashCode = composer.T.hashCode()
                    val locals: x0_2 = composer.l()
                    // The modifier is passed through a_2.c with the composer, and the result is
                    // written into the node last, after policy, locals and hash.
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.g.b
                    composer.c0()
                    // When S is true, k receives the factory g.b; otherwise m0() is called and the
                    // factory goes unused.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    // Three z_2.B calls write the policy, the locals and the materialized modifier
                    // with the g.f, g.e and g.d keys respectively. The HashCombiner step sits
                    // between the second and third, and branch 18 follows the same order.
                    z_2.B(
                        composer,
                        measurePolicy,
                        androidx.compose.ui.node.g.f
                    )
                    z_2.B(composer, locals, androidx.compose.ui.node.g.e)
                    val setHash = androidx.compose.ui.node.g.g
                    // Example: with S false and L() equal to hashCode, the call is skipped; with S
                    // true it runs whatever L() returns. updateCompositeHash receives hashCode
                    // twice, together with g.g.
                    if (composer.S || composer.L() != hashCode) {
                        HashCombiner.updateCompositeHash(hashCode, composer, hashCode, setHash)
                    }
                    z_2.B(
                        composer,
                        materialized,
                        androidx.compose.ui.node.g.d
                    )
                    val theme = Y3_2.a
                    val colors: T3_2 = Y3_2.c(composer)
                    // The value from L() is compared with the m_2.a sentinel. Only on a match is a
                    // new DatabaseQueries(22) built and handed to j0; otherwise the value from L()
                    // is used unchanged.
                    var onChange: Any? = composer.L()
                    val emptyValue: i0_2 = androidx.compose.runtime.m_2.a
                    if (onChange == emptyValue) {
                        onChange = DatabaseQueries(22)
                        composer.j0(onChange)
                    }
                    // The callback is cast to Function1 at the call, so whatever L() yields here
                    // must implement Function1 or a ClassCastException follows. The colors read
                    // from Y3_2.c go in the seventh slot.
                    FieldComposables.defaultLabeledField(
                        null,
                        null,
                        onChange as Function1<*, *>,
                        null,
                        null,
                        null,
                        colors,
                        0,
                        0,
                        composer,
                        805306752
                    )
                    // g.e receives F0_2.c(modifier, 16), placed between the two field calls so
                    // that it separates them in emission order.
                    androidx.compose.foundation.layout.g.e(
                        composer,
                        F0_2.c(
                            modifier,
                            16
                        )
                    )
                    // Colors are read again through Y3_2.c rather than reusing colors. The second
                    // callback goes through its own sentinel check, which creates
                    // DatabaseQueries(23) on a match.
                    val textColors: T3_2 = Y3_2.c(composer)
                    var onChange2: Any? = composer.L()
                    if (onChange2 == emptyValue) {
                        onChange2 = DatabaseQueries(23)
                        composer.j0(onChange2)
                    }
                    // Besides the callback and colors, only FieldComposables.composableLambda8 in
                    // the eleventh slot and the numbers 384 and 955 are set. Every other argument
                    // is null or zero.
                    FieldComposables.textFieldWithLabel(
                        null,
                        null,
                        onChange2 as Function1<*, *>,
                        null,
                        null,
                        null,
                        textColors,
                        null,
                        0,
                        0,
                        FieldComposables.composableLambda8,
                        composer,
                        384,
                        955
                    )
                    // p(true) runs only after both fields and the g.e spacer, pairing with the
                    // c0() call made before the node step.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }

            10 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    // The first argument is the value a_2.U returns for the composer and the given
                    // number, and 262142 is the last argument; everything else is null, zero or
                    // false. Branches 11 to 16 repeat this call and differ only in that number.
                    j4_2.c(
                        com.google.android.material.sidesheet.a_2.U(
                            composer,
                            2132083022
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            11 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    // Only the number handed to a_2.U distinguishes this branch from branch 10. If
                    // the call shape changes, branches 10 to 16 all need the same edit.
                    j4_2.c(
                        com.google.android.material.sidesheet.a_2.U(
                            composer,
                            2132083096
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            12 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    j4_2.c(
                        com.google.android.material.sidesheet.a_2.U(
                            composer,
                            2132083198
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            13 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    j4_2.c(
                        com.google.android.material.sidesheet.a_2.U(
                            composer,
                            2132083566
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            14 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    j4_2.c(
                        com.google.android.material.sidesheet.a_2.U(
                            composer,
                            2132083528
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            15 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    j4_2.c(
                        com.google.android.material.sidesheet.a_2.U(
                            composer,
                            2132083493
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            16 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    j4_2.c(
                        com.google.android.material.sidesheet.a_2.U(
                            composer,
                            2132083664
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            17 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    // The vector from icons.NavigationHintHelper.arrowBack() and the literal
                    // "Back" go last, after 48, 12, 0L, the composer and null. arrowBack() is
                    // called on every pass where O returns true.
                    p1_2.b(
                        48,
                        12,
                        0L,
                        composer,
                        null,
                        icons.NavigationHintHelper.arrowBack(),
                        "Back"
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            18 -> {
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                val isValid = (intValue and 3) != 2
                val dirty = intValue and 1
                val composer = rawComposer as s_2
                if (composer.O(dirty, isValid)) {
                    // Sets up a second node step by step. The shared modifier m_2.a is first
                    // passed to F0_2.b with 1.0F and then to g.t with f1, and that padded result
                    // is what a_2.c materializes.
                    val modifier = m_2.a
                    val sized = F0_2.b(modifier, 1.0F)
                    // f1 feeds two calls: g.t for the node's modifier, and the third argument of
                    // g.x on the image. Changing it therefore moves both together.
                    val f1: Float = 16f
                    val padded = androidx.compose.foundation.layout.g.t(sized, f1)
                    // The measure policy here comes from x0_2.a with layout.m_2.a and ui.d_2.j,
                    // unlike branch 9, which uses B_2.a. The node setup that follows repeats
                    // branch 9 step by step.
                    val policy: z0_2 = androidx.compose.foundation.layout.x0_2.a(
                        androidx.compose.foundation.layout.m_2.a,
                        androidx.compose.ui.d_2.j,
                        composer,
                        0
                    )
                    val hashCode = composer.T.hashCode()
                    val locals: x0_2 = composer.l()
                    val materialized: p_2 =
                        androidx.compose.ui.a_2.c(composer, padded)
                    val factory = androidx.compose.ui.node.g.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    z_2.B(
                        composer,
                        policy,
                        androidx.compose.ui.node.g.f
                    )
                    z_2.B(composer, locals, androidx.compose.ui.node.g.e)
                    val setHash = androidx.compose.ui.node.g.g
                    if (composer.S || composer.L() != hashCode) {
                        HashCombiner.updateCompositeHash(hashCode, composer, hashCode, setHash)
                    }
                    z_2.B(
                        composer,
                        materialized,
                        androidx.compose.ui.node.g.d
                    )
                    // The painter comes from FragmentHelper.loadPainter with a fixed number and
                    // the composer. The image modifier starts from the plain m_2.a, not from
                    // padded, so only the f1 value given to g.x applies to it directly.
                    androidx.compose.foundation.h_2.c(
                        FragmentHelper.loadPainter(
                            2131231089,
                            composer,
                            0
                        ),
                        "",
                        androidx.compose.foundation.layout.g.x(
                            modifier,
                            0.0F,
                            0.0F,
                            f1,
                            0.0F,
                            11
                        ),
                        null,
                        null,
                        0.0F,
                        null,
                        composer,
                        432,
                        120
                    )
                    val text = com.google.android.material.sidesheet.a_2.U(
                        composer,
                        2132083226
                    )
                    // textStyle is field k of the A4_2 that composer.j returns for C4_2.a, and
                    // contentColor is field a of the q0_2 returned for s0_2.a. Both casts throw if
                    // j returns another type.
                    val textStyle: S_2 =
                        (composer.j(C4_2.a) as A4_2).k
                    val contentColor =
                        (composer.j(s0_2.a) as q0_2).a
                    // The check compares the literal weight 1.0F with zero, so with this value it
                    // does not reach checks.Require.illegalArgument. A weight edited to zero or
                    // below would throw with this message before LayoutWeightElement is built.
                    if (!(1.0F > 0.0)) {
                        checks.Require.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0F, true) is the modifier, with contentColor in the
                    // third slot, textStyle in the fifteenth, and 131064 as the last argument.
                    j4_2.c(
                        text,
                        LayoutWeightElement(
                            1.0F,
                            true
                        ),
                        contentColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        131064
                    )
                    // As in branch 9, p(true) follows the last child, here the text that comes
                    // after the image call.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }

            else -> {
                // Reached for any value outside 0 to 18, and there is no O check here.
                // changedFlags is still cast to Int, so a non-Int argument throws before
                // showAppVersion runs. showAppVersion receives the n_2 composer and z_2.G(1), not
                // the incoming flags.
                val rawComposer = composerObject as n_2
                val intValue = changedFlags as Int
                SettingsComposables.showAppVersion(
                    rawComposer,
                    z_2.G(1)
                )
                return Unit
            }
        }
    }
}
