/*
 * Emits the same step children as StepVerticalInlined1: a circle, an order number for any stop
 * that is not the current location, a title column with optional trip details, and a connector for
 * every step but the last. It touches no composition source and ends without a snapshot action. It
 * writes the content tracker, calls scope.c() and takes four refs from a holder cached on the
 * layout scope. It derives each stroke, color, string and constraint block lazily, rebuilding it
 * only when its input checks return true or the stored value is empty. The title's modifier and
 * its text layout callback share one boolean state created on the first pass.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import android.content.Context
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.r_2
import androidx.compose.material3.A4_2
import androidx.compose.material3.C4_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.F0_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.v_2
import androidx.constraintlayout.compose.m_2
import app.ui.DispatchingCallback
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper.StepperVariantConstraints
import composition.NodeKeyUpdater
import helpers.FragmentHelper
import kotlin.jvm.internal.Lambda
import shapes.Shapes

/**
 * Content of a vertical step's ConstraintLayout when no change channel is used: the step circle
 * with its number, the title with the trip details and, unless it is the last step, the
 * connector line.
 */
class StepVerticalInlined5(
    @JvmField internal val contentTracker: g0_2<Unit>,
    @JvmField internal val scope: m_2,
    @JvmField internal val onHelpersChanged: () -> Unit,
    @JvmField internal val item: StopsListItem,
    @JvmField internal val isLastStep: Boolean,
) : Lambda<Unit>(2), (n_2, Int) -> Unit {

    /**
     * The children come in a fixed order: circle, number, title column, then connector. All four
     * refs are taken before the first child, so every constraint block can refer to any of them.
     */
    override fun invoke(composer: n_2, changed: Int) {
        // For example, changed = 2 or 6 leads to A(), and a true result means only R() runs before
        // returning. Changed = 0, 1 or 3 always renders the full content.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as s_2
            if (skippingComposer.A()) {
                skippingComposer.R()
                return
            }
        }
        // This is written on each pass that passes the early return, before scope.c() and before
        // any child is emitted.
        contentTracker.value = Unit
        scope.c()
        val layoutScope = scope
        val composerImpl = composer as s_2
        composerImpl.Y(-1576300167)
        // The holder is created once and saved in layoutScope.b, so repeated passes take their
        // refs from the same object.
        var refsHolder = layoutScope.b
        if (refsHolder == null) {
            refsHolder = F0_2(layoutScope)
            layoutScope.b = refsHolder
        }
        val refs = refsHolder.a as m_2
        val circleRef = refs.b()
        val textRef = refs.b()
        val lineRef = refs.b()
        val numberRef = refs.b()
        val colorSchemeLocal = s0_2.a
        val colorScheme = composerImpl.j(colorSchemeLocal) as q0_2
        val isCurrentLocation = item.isCurrentLocation
        val colorSchemeChanged = composerImpl.f(colorScheme)
        // On the first pass the value read back is empty, so the stroke is always built then.
        // Afterwards it is rebuilt only if isCurrentLocation or colorScheme changes.
        val borderInvalid = composerImpl.g(isCurrentLocation) or colorSchemeChanged
        var border = composerImpl.L()
        val empty = androidx.compose.runtime.m_2.a
        if (borderInvalid || border === empty) {
            // The width is 1. The current location uses colorScheme.b and every other stop uses
            // colorScheme.q.
            border = androidx.compose.foundation.h_2.a(1f, if (item.isCurrentLocation) colorScheme.b else colorScheme.q)
            composerImpl.j0(border)
        }
        val borderStroke = border as r_2
        val isCurrentLocationForBackground = item.isCurrentLocation
        val colorSchemeChangedForBackground = composerImpl.f(colorScheme)
        // Uses the same two checks as the border, so fill and border are refreshed together.
        val backgroundInvalid = composerImpl.g(isCurrentLocationForBackground) or colorSchemeChangedForBackground
        var background = composerImpl.L()
        if (backgroundInvalid || background === empty) {
            val colorValue = if (item.isCurrentLocation) colorScheme.m else w_2.g
            val color = w_2(colorValue)
            composerImpl.j0(color)
            background = color
        }
        val backgroundColor = (background as w_2).a

        // Step circle
        val modifier = androidx.compose.ui.m_2.a
        val sizedModifier = androidx.compose.foundation.layout.F0_2.l(modifier, 30f)
        // Fill and border both take Shapes.circle, so they share one outline.
        val circleShape = Shapes.circle
        val circleModifier = androidx.compose.foundation.h_2.g(
            androidx.compose.foundation.h_2.f(sizedModifier, backgroundColor, circleShape),
            borderStroke.a,
            borderStroke.b,
            circleShape
        )
        // ChainConstraintBlock.INSTANCE has no inputs, so this block is stored once and never
        // rebuilt.
        var circleConstraints = composerImpl.L()
        if (circleConstraints === empty) {
            circleConstraints = ChainConstraintBlock.INSTANCE
            composerImpl.j0(circleConstraints)
        }
        val constrainedCircle = m_2.a(circleModifier, circleRef, circleConstraints as (Any?) -> Unit)
        val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.d_2.a, false)
        val boxKeyHash = composerImpl.T.hashCode()
        val boxLocals = composerImpl.l()
        val boxModifier = androidx.compose.ui.a_2.c(composerImpl, constrainedCircle)
        val nodeFactory = androidx.compose.ui.node.g.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g.f
        z_2.B(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g.e
        z_2.B(composerImpl, boxLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g.g
        // The key hash is written when S is set or when the value read back no longer equals
        // boxKeyHash, so an unchanged hash is left alone.
        if (composerImpl.S || composerImpl.L() != boxKeyHash) {
            NodeKeyUpdater.setCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g.d
        z_2.B(composerImpl, boxModifier, setModifier)
        composerImpl.p(true)

        // Step number, not shown for the current location
        if (!item.isCurrentLocation) {
            // Each branch pairs its own Y key with p(false), keeping the calls balanced whether or
            // not the number appears.
            composerImpl.Y(-1575457650)
            val circleChanged = composerImpl.f(circleRef)
            var numberConstraints = composerImpl.L()
            if (circleChanged || numberConstraints === empty) {
                // This is rebuilt only when circleRef changes. The same class receives 2 here and
                // 3 for the connector.
                numberConstraints = StepperVariantConstraints(circleRef, 2)
                composerImpl.j0(numberConstraints)
            }
            val numberModifier = m_2.a(modifier, numberRef, numberConstraints as (Any?) -> Unit)
            com.google.android.material.sidesheet.a_2.i(item.order.toString(), numberModifier, 0, 0, v_2.c,
                com.google.firebase.b_2.x(16), null, 0L, 0, 0L, null, composerImpl, 221184, 0, 1996)
            composerImpl.p(false)
        } else {
            composerImpl.Y(-1580278491)
            composerImpl.p(false)
        }

        // Title followed by the trip details, if both distance and duration are known
        val context = composerImpl.j(LocalContext) as Context
        // The title is resolved on every pass. The details string that follows is cached and
        // rebuilt only when item changes.
        val title = FragmentHelper.resolveString(item.title, composerImpl)
        val itemChanged = composerImpl.f(item)
        var details = composerImpl.L()
        if (itemChanged || details === empty) {
            val distance = item.distance
            // Both values must be non-null and non-blank. For example, a null duration with a
            // distance of "5 km" gives null details, and only the title is shown.
            details = if (!distance.isNullOrBlank() && !item.duration.isNullOrBlank()) {
                context.getString(2132083008, item.duration, item.distance)
            } else {
                null
            }
            composerImpl.j0(details)
        }
        val detailsText = details as String?
        val textInvalid = composerImpl.f(colorScheme) or composerImpl.f(item) or composerImpl.f(title) or
            composerImpl.f(detailsText)
        var annotated = composerImpl.L()
        // The annotated string is rebuilt when colorScheme, item, title or detailsText changes;
        // otherwise the stored one is reused.
        if (textInvalid || annotated === empty) {
            val builder = androidx.compose.ui.text.e_2()
            builder.c(title)
            if (detailsText != null) {
                // The title is appended before f, so it keeps the default style. Only the space
                // and the details carry colorScheme.D, and e runs in finally even if an append
                // throws.
                val styleIndex = builder.f(androidx.compose.ui.text.H_2(colorScheme.D, 0L, null, null, null, null, null,
                    0L, null, null, null, 0L, null, null, 65534))
                try {
                    builder.c(" ")
                    builder.c(detailsText)
                } finally {
                    builder.e(styleIndex)
                }
            }
            annotated = builder.g()
            composerImpl.j0(annotated)
        }
        val annotatedText = annotated as androidx.compose.ui.text.h_2
        val textConstraintsInvalid = composerImpl.f(item) or composerImpl.f(numberRef) or composerImpl.f(circleRef)
        var textConstraints = composerImpl.L()
        if (textConstraintsInvalid || textConstraints === empty) {
            // This receives item and both refs, and is rebuilt whenever any of the three changes.
            textConstraints = StopItemConstraints(item, numberRef, circleRef)
            composerImpl.j0(textConstraints)
        }
        val textModifier = m_2.a(modifier, textRef, textConstraints as (Any?) -> Unit)
        val columnPolicy = B_2.a(androidx.compose.foundation.layout.m_2.c, androidx.compose.ui.d_2.m, composerImpl, 0)
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocals = composerImpl.l()
        val columnModifier = androidx.compose.ui.a_2.c(composerImpl, textModifier)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        z_2.B(composerImpl, columnPolicy, setMeasurePolicy)
        z_2.B(composerImpl, columnLocals, setLocals)
        if (composerImpl.S || composerImpl.L() != columnKeyHash) {
            NodeKeyUpdater.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        z_2.B(composerImpl, columnModifier, setModifier)
        // This state is created only once. The same object then goes to NavigationStateLambda and
        // to DispatchingCallback, so the modifier and the layout callback share it.
        var layoutState = composerImpl.L()
        if (layoutState === empty) {
            layoutState = z_2.t(false)
            composerImpl.j0(layoutState)
        }
        val textLayoutState = layoutState as g0_2<Boolean>
        var derivedModifier = composerImpl.L()
        if (derivedModifier === empty) {
            // The z_2.j result is stored once, but titleModifier is read from its value on every
            // pass, so a new modifier does not require rebuilding this block.
            derivedModifier = z_2.j(NavigationStateLambda(textLayoutState, 0))
            composerImpl.j0(derivedModifier)
        }
        val titleModifier = (derivedModifier as p1_2<*>).value as p_2
        val textStyle = (composerImpl.j(C4_2.a) as A4_2).m
        val fontSize = com.google.firebase.b_2.x(16)
        // Emphasised stops use v_2.e and all other stops use v_2.b.
        val fontWeight = if (item.isEmphasised) v_2.e else v_2.b
        var onTextLayout = composerImpl.L()
        if (onTextLayout === empty) {
            // This is stored once with the shared state and 7, so the text receives the same
            // callback object on every pass.
            onTextLayout = DispatchingCallback(textLayoutState, 7)
            composerImpl.j0(onTextLayout)
        }
        com.google.android.material.sidesheet.a_2.g(annotatedText, titleModifier, 0, 2, fontWeight, fontSize, textStyle,
            0L, 0, 0L, onTextLayout as (Any?) -> Unit, composerImpl, 199680, 6, 900)
        composerImpl.p(true)

        // Connector line to the next step
        if (!isLastStep) {
            composerImpl.Y(-1572710833)
            val circleChangedForLine = composerImpl.f(circleRef)
            var lineConstraints = composerImpl.L()
            if (circleChangedForLine || lineConstraints === empty) {
                lineConstraints = StepperVariantConstraints(circleRef, 3)
                composerImpl.j0(lineConstraints)
            }
            // The color is read again from colorSchemeLocal and uses .m, the same member that
            // fills the current-location circle.
            FragmentHelper.verticalDivider(m_2.a(modifier, lineRef, lineConstraints as (Any?) -> Unit),
                (composerImpl.j(colorSchemeLocal) as q0_2).m, 3, 2, composerImpl, 3456)
        } else {
            composerImpl.Y(-1580278491)
        }
        // This p(false) closes either connector branch. The next one matches Y(-1576300167) from
        // before the refs were taken.
        composerImpl.p(false)
        composerImpl.p(false)
    }
}
