/*
 * Packs many small callbacks into one three-argument function, and the id given at construction
 * picks which one runs. Ids 0 to 7 hand a view, its window insets and its saved initial padding to
 * the matching sheet fragment's applyWindowInsets and return that result. Ids 8 to 11 and 15 do
 * the same bottom-padding update inline. Ids 12, 13, 14 and all other ids read the arguments as a
 * receiver scope, a composer and an int of change flags, and either emit content or call
 * composer.R. Each argument is cast without a check, so a wrong type for the id throws
 * ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.view.View
import android.view.WindowInsets
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.j4_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.material3.s2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import com.google.android.material.sidesheet.a_2
import com.alsatra.wellsitenavigatorusa.common.extensions.InitialPadding
import composeutil.NodeUpdater
import icons.FeedbackIcons

/**
 * id is fixed at construction and read on each invoke. Any value outside 0 to 15, negatives
 * included, falls to the else branch, which expects a RowScope receiver.
 */
class ModalContentLambda(@JvmField val id: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1, p2 and p3 mean different things for each id. The three locals below are built on every
     * call, but only branches 12, 14 and else read center or modifier, and fallback is always
     * false.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val center: androidx.compose.ui.i_2 = androidx.compose.ui.d_2.e
        val modifier = Modifier
        val fallback = false
        when (this.id) {
            // The delegating branches return whatever the fragment's applyWindowInsets returns,
            // not Unit.
            0 -> return NewOrEditCustomFolderSheetModalFragment.applyWindowInsets(
                p1 as View, p2 as WindowInsets, p3 as InitialPadding,
            )
            1 -> return NewOrEditFavoriteSheetModalFragment.applyWindowInsets(
                p1 as View, p2 as WindowInsets, p3 as InitialPadding,
            )
            2 -> return NewOrEditFolderSheetModalFragment.applyWindowInsets(
                p1 as View, p2 as WindowInsets, p3 as InitialPadding,
            )
            3 -> return RecordRoutesSheetModalFragment.applyWindowInsets(
                p1 as View, p2 as WindowInsets, p3 as InitialPadding,
            )
            4 -> return SelectFoldersSheetModalFragment.applyWindowInsets(
                p1 as View, p2 as WindowInsets, p3 as InitialPadding,
            )
            5 -> return SelectListSheetModalFragment.applyWindowInsets(
                p1 as View, p2 as WindowInsets, p3 as InitialPadding,
            )
            6 -> return SelectMultipleChoiceSheetModalFragment.applyWindowInsets(
                p1 as View, p2 as WindowInsets, p3 as InitialPadding,
            )
            7 -> return SelectRoleSheetModalFragment.applyWindowInsets(
                p1 as View, p2 as WindowInsets, p3 as InitialPadding,
            )
            8 -> {
                val view = p1 as View
                val insets = p2 as WindowInsets
                val padding = p3 as InitialPadding
                // Bottom is rebuilt from the saved initial value, not from view.paddingBottom, so
                // repeated inset dispatches never stack. With a 48px inset and an initial bottom
                // of 16, every call sets 64, and a 0 inset restores 16.
                val bottom = insets.systemWindowInsetBottom + padding.bottom
                // Passing paddingStart, paddingTop and paddingEnd back unchanged means only the
                // bottom edge moves, and start and end stay correct in right-to-left layouts.
                view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, bottom)
                return Unit
            }
            // Same computation as branch 8, except the initial bottom is read into a local first.
            // Branches 10, 11 and 15 repeat this unchanged.
            9 -> {
                val view = p1 as View
                val insets = p2 as WindowInsets
                val padding = p3 as InitialPadding
                val initialBottom = padding.bottom
                val bottom = insets.systemWindowInsetBottom + initialBottom
                view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, bottom)
                return Unit
            }
            10 -> {
                val view = p1 as View
                val insets = p2 as WindowInsets
                val padding = p3 as InitialPadding
                val initialBottom = padding.bottom
                val bottom = insets.systemWindowInsetBottom + initialBottom
                view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, bottom)
                return Unit
            }
            11 -> {
                val view = p1 as View
                val insets = p2 as WindowInsets
                val padding = p3 as InitialPadding
                val initialBottom = padding.bottom
                val bottom = insets.systemWindowInsetBottom + initialBottom
                view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, bottom)
                return Unit
            }
            12 -> {
                p1 as LazyItemScope
                val changed = p3 as Int
                // As a worked case, changed 16 gives 16 and 0x11 = 16, so parametersChanged is
                // false and forceBit is 0. Changed 17 sets both, and changed 0 gives
                // parametersChanged true with forceBit 0. Both go to composer.O, whose result
                // decides between emitting content and calling composer.R.
                val parametersChanged = (changed and 0x11) != 16
                val forceBit = changed and 1
                // The double cast requires a ComposerImpl, and any other Composer implementation
                // throws ClassCastException here.
                val composer = (p2 as Composer) as ComposerImpl
                if (composer.O(forceBit, parametersChanged)) {
                    // Full-width box with a centered progress indicator
                    val boxModifier: Modifier = androidx.compose.foundation.layout.g.t(
                        F0_2.c(F0_2.b(modifier, 1.0f), 80f),
                        16f,
                    )
                    // The modifier chain applies 1.0f, then 80f, then 16f, from the innermost call
                    // outward. The measure policy is built from center with false as its second
                    // argument.
                    val measurePolicy: MeasurePolicy = androidx.compose.foundation.layout.r_2.d(center, false)
                    // The hash, the composition locals and the materialized modifier are all taken
                    // before composer.c0(). They are written onto the node only after the S check
                    // picks between k(constructor) and m0().
                    val hashCode = composer.T.hashCode()
                    val localMap: CompositionLocalMap = composer.l()
                    val materialized: Modifier = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val constructor = androidx.compose.ui.node.g.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.m0()
                    }
                    androidx.compose.runtime.z_2.B(composer, measurePolicy, androidx.compose.ui.node.g.f)
                    androidx.compose.runtime.z_2.B(composer, localMap, androidx.compose.ui.node.g.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g.g
                    // The composite key hash is written only when S is set or the stored value
                    // from L() differs, so an unchanged hash skips NodeUpdater.
                    if (composer.S || composer.L() != hashCode) {
                        NodeUpdater.setCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    // The materialized modifier is the last node value written. The child s2_2.a
                    // call then sits between these writes and composer.p(true).
                    androidx.compose.runtime.z_2.B(composer, materialized, androidx.compose.ui.node.g.d)
                    s2_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            13 -> {
                // p1 is cast but never used, so a receiver that is not a String still throws
                // before anything is emitted.
                p1 as String
                val changed = p3 as Int
                // Because fallback is always false, this equals the plain bit test in branch 12.
                // Changed 16 still yields false.
                val parametersChanged = if ((changed and 0x11) != 16) true else fallback
                val forceBit = changed and 1
                val composer = (p2 as Composer) as ComposerImpl
                if (composer.O(forceBit, parametersChanged)) {
                    val icon: ImageVector = FeedbackIcons.itemIcon
                    // The icon comes from FeedbackIcons.itemIcon, and another argument is the s
                    // field of composer.j(s0_2.a) cast to q0_2. That cast throws if the lookup
                    // returns another type.
                    a_2.f(0, 6, (composer.j(s0_2.a) as q0_2).s, composer, null, icon, null)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Branch 14 matches branch 12 step for step, so editing only one makes the two ids
            // render differently.
            14 -> {
                p1 as LazyItemScope
                val changed = p3 as Int
                val parametersChanged = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composer = (p2 as Composer) as ComposerImpl
                if (composer.O(forceBit, parametersChanged)) {
                    // Full-width box with a centered progress indicator
                    val boxModifier: Modifier = androidx.compose.foundation.layout.g.t(
                        F0_2.c(F0_2.b(modifier, 1.0f), 80f),
                        16f,
                    )
                    val measurePolicy: MeasurePolicy = androidx.compose.foundation.layout.r_2.d(center, false)
                    val hashCode = composer.T.hashCode()
                    val localMap: CompositionLocalMap = composer.l()
                    val materialized: Modifier = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val constructor = androidx.compose.ui.node.g.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.m0()
                    }
                    androidx.compose.runtime.z_2.B(composer, measurePolicy, androidx.compose.ui.node.g.f)
                    androidx.compose.runtime.z_2.B(composer, localMap, androidx.compose.ui.node.g.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g.g
                    if (composer.S || composer.L() != hashCode) {
                        NodeUpdater.setCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.z_2.B(composer, materialized, androidx.compose.ui.node.g.d)
                    s2_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            15 -> {
                val view = p1 as View
                val insets = p2 as WindowInsets
                val padding = p3 as InitialPadding
                val initialBottom = padding.bottom
                val bottom = insets.systemWindowInsetBottom + initialBottom
                view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, bottom)
                return Unit
            }
            else -> {
                // p1 must be a RowScope. It is cast only as a type check and is not used
                // afterwards.
                p1 as RowScope
                val changed = p3 as Int
                val parametersChanged = if ((changed and 0x11) != 16) true else fallback
                val forceBit = changed and 1
                val composer = (p2 as Composer) as ComposerImpl
                if (composer.O(forceBit, parametersChanged)) {
                    // The first two arguments are computed from the composer and the plain
                    // Modifier on every pass that clears composer.O. All the other arguments are
                    // constants.
                    j4_2.c(
                        a_2.U(composer, 2132083723),
                        androidx.compose.foundation.layout.g.u(modifier, 24f, 8f), 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, composer, 48, 0, 262140,
                    )
                } else {
                    // When composer.O returns false, only composer.R runs, and the branch still
                    // returns Unit like the other composable branches.
                    composer.R()
                }
                return Unit
            }
        }
    }
}
