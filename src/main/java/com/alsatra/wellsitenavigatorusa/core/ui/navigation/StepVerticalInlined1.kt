/*
 * Emits the layout children of one vertical stop step, then hands a snapshot action to O_2.i. It
 * marks the content tracker and composition source and takes four refs from a holder cached on the
 * layout scope. It then builds a bordered, filled circle, an order number for any stop that is not
 * the current location, and a title column whose text gains duration and distance when both exist.
 * A connector is added for every step but the last. Each derived value is rebuilt only when the
 * checks on its inputs return true or the value read back is empty; otherwise the stored object is
 * reused.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import android.content.Context
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.r_2
import androidx.compose.material3.A4_2
import androidx.compose.material3.C4_2
import androidx.compose.material3.q0_2
import androidx.compose.runtime.F0_2
import androidx.compose.runtime.O_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.v_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.m_2
import app.ui.DispatchingCallback
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper.StepperVariantConstraints
import composition.NodeKeyUpdater
import helpers.FragmentHelper
import kotlin.jvm.internal.Lambda
import shapes.Shapes

/**
 * Content of a vertical step's ConstraintLayout: the step circle with its number, the title with
 * the trip details and, unless it is the last step, the connector line.
 */
class StepVerticalInlined1(
    @JvmField internal val contentTracker: g0_2<Unit>,
    @JvmField internal val compositionSource: androidx.compose.ui.node.s0_2<CompositionSource>,
    @JvmField internal val scope: m_2,
    @JvmField internal val channel: kotlinx.coroutines.channels.h_2<Any?>,
    @JvmField internal val start: g0_2<Any?>,
    @JvmField internal val end: g0_2<Any?>,
    @JvmField internal val item: StopsListItem,
    @JvmField internal val isLastStep: Boolean,
) : Lambda<Unit>(2), (n_2, Int) -> Unit {

    override fun invoke(composer: n_2, changed: Int) {
        // When the low two bits of changed equal 2 and A() returns true, R() is called and nothing
        // else runs, so no child or effect is emitted on that pass. For example, changed = 6
        // (binary 110) reaches the A() check, while changed = 7 does not.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as s_2
            if (skippingComposer.A()) {
                skippingComposer.R()
                return
            }
        }
        contentTracker.value = Unit
        val source = compositionSource
        // Only an Unknown source is moved to Content; any other value is left as it is.
        if (source.a == CompositionSource.Unknown) {
            source.a = CompositionSource.Content
        }
        scope.c()
        val layoutScope = scope
        val composerImpl = composer as s_2
        composerImpl.Y(-1576300167)
        // The holder is created on the first pass and stored back in layoutScope.b, so every later
        // pass takes its refs from the same object.
        var refsHolder = layoutScope.b
        if (refsHolder == null) {
            refsHolder = F0_2(layoutScope)
            layoutScope.b = refsHolder
        }
        // The constraint blocks below tie the number and the connector to circleRef, and the title
        // to both numberRef and circleRef.
        val refs = refsHolder.a as m_2
        val circleRef = refs.b()
        val textRef = refs.b()
        val lineRef = refs.b()
        val numberRef = refs.b()
        val colorSchemeLocal = androidx.compose.material3.s0_2.a
        val colorScheme = composerImpl.j(colorSchemeLocal) as q0_2
        val isCurrentLocation = item.isCurrentLocation
        val colorSchemeChanged = composerImpl.f(colorScheme)
        // The stroke is rebuilt when isCurrentLocation or the color scheme changes, or when the
        // stored value is empty as on the first pass; the same rule is applied separately to the
        // fill below.
        val borderInvalid = composerImpl.g(isCurrentLocation) or colorSchemeChanged
        var border = composerImpl.L()
        val empty = androidx.compose.runtime.m_2.a
        if (borderInvalid || border === empty) {
            border = androidx.compose.foundation.h_2.a(1f, if (item.isCurrentLocation) colorScheme.b else colorScheme.q)
            composerImpl.j0(border)
        }
        val borderStroke = border as r_2
        val isCurrentLocationForBackground = item.isCurrentLocation
        val colorSchemeChangedForBackground = composerImpl.f(colorScheme)
        val backgroundInvalid = composerImpl.g(isCurrentLocationForBackground) or colorSchemeChangedForBackground
        var background = composerImpl.L()
        if (backgroundInvalid || background === empty) {
            // Example: the current location gets a circle filled with colorScheme.m and bordered
            // with colorScheme.b, and shows no number; every other stop gets the w_2.g fill, a
            // colorScheme.q border and its order number.
            val colorValue = if (item.isCurrentLocation) colorScheme.m else w_2.g
            val color = w_2(colorValue)
            composerImpl.j0(color)
            background = color
        }
        val backgroundColor = (background as w_2).a

        // Step circle
        val modifier = androidx.compose.ui.m_2.a
        val sizedModifier = androidx.compose.foundation.layout.F0_2.l(modifier, 30f)
        val circleShape = Shapes.circle
        val circleModifier = androidx.compose.foundation.h_2.g(
            androidx.compose.foundation.h_2.f(sizedModifier, backgroundColor, circleShape),
            borderStroke.a,
            borderStroke.b,
            circleShape
        )
        // ChainConstraintBlock.INSTANCE depends on no input, so it is stored on the first pass and
        // never replaced.
        var circleConstraints = composerImpl.L()
        if (circleConstraints === empty) {
            circleConstraints = ChainConstraintBlock.INSTANCE
            composerImpl.j0(circleConstraints)
        }
        val constrainedCircle = m_2.a(circleModifier, circleRef, circleConstraints as (Any?) -> Unit)
        // The circle box is emitted as its own node, with the measure policy, locals, key hash and
        // modifier set in that order. The key hash is written only when S is set or the value read
        // back differs from boxKeyHash.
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
        if (composerImpl.S || composerImpl.L() != boxKeyHash) {
            NodeKeyUpdater.setCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g.d
        z_2.B(composerImpl, boxModifier, setModifier)
        composerImpl.p(true)

        // Step number, not shown for the current location
        if (!item.isCurrentLocation) {
            // Both branches call Y with a different key and then p(false), so showing or hiding
            // the number leaves the calls balanced.
            composerImpl.Y(-1575457650)
            val circleChanged = composerImpl.f(circleRef)
            var numberConstraints = composerImpl.L()
            if (circleChanged || numberConstraints === empty) {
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
        val title = FragmentHelper.resolveString(item.title, composerImpl)
        val itemChanged = composerImpl.f(item)
        var details = composerImpl.L()
        if (itemChanged || details === empty) {
            val distance = item.distance
            // Duration and distance must both be non-null and non-blank. For example, a duration
            // of "12 min" with a blank distance gives null, and the title is then shown alone.
            details = if (!distance.isNullOrBlank() && !item.duration.isNullOrBlank()) {
                // Duration is passed as the first format argument and distance as the second, so
                // the resource's placeholders must follow that order.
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
        if (textInvalid || annotated === empty) {
            val builder = androidx.compose.ui.text.e_2()
            builder.c(title)
            if (detailsText != null) {
                // Only the space and the details lie between f and e, so the title keeps the
                // default style and only the details take colorScheme.D. The finally block still
                // calls e if an append throws.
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
        // The boolean state is created once from z_2.t(false). Both NavigationStateLambda and
        // DispatchingCallback receive this same object, so they work on one shared state.
        var layoutState = composerImpl.L()
        if (layoutState === empty) {
            layoutState = z_2.t(false)
            composerImpl.j0(layoutState)
        }
        val textLayoutState = layoutState as g0_2<Boolean>
        var derivedModifier = composerImpl.L()
        if (derivedModifier === empty) {
            derivedModifier = z_2.j(NavigationStateLambda(textLayoutState, 0))
            composerImpl.j0(derivedModifier)
        }
        val titleModifier = (derivedModifier as p1_2<*>).value as p_2
        val textStyle = (composerImpl.j(C4_2.a) as A4_2).m
        val fontSize = com.google.firebase.b_2.x(16)
        val fontWeight = if (item.isEmphasised) v_2.e else v_2.b
        var onTextLayout = composerImpl.L()
        if (onTextLayout === empty) {
            onTextLayout = DispatchingCallback(textLayoutState, 7)
            composerImpl.j0(onTextLayout)
        }
        com.google.android.material.sidesheet.a_2.g(annotatedText, titleModifier, 0, 2, fontWeight, fontSize, textStyle,
            0L, 0, 0L, onTextLayout as (Any?) -> Unit, composerImpl, 199680, 6, 900)
        composerImpl.p(true)

        // Connector line to the next step
        if (!isLastStep) {
            // When isLastStep is true, only Y(-1580278491) runs. The p(false) after the branch
            // closes whichever path was taken.
            composerImpl.Y(-1572710833)
            val circleChangedForLine = composerImpl.f(circleRef)
            var lineConstraints = composerImpl.L()
            if (circleChangedForLine || lineConstraints === empty) {
                lineConstraints = StepperVariantConstraints(circleRef, 3)
                composerImpl.j0(lineConstraints)
            }
            FragmentHelper.verticalDivider(m_2.a(modifier, lineRef, lineConstraints as (Any?) -> Unit),
                (composerImpl.j(colorSchemeLocal) as q0_2).m, 3, 2, composerImpl, 3456)
        } else {
            composerImpl.Y(-1580278491)
        }
        composerImpl.p(false)
        // Y calls and p(false) calls match in number on every path; this last one matches the
        // Y(-1576300167) call made before the refs were taken.
        composerImpl.p(false)

        // Records the layout state after each composition
        val effectInvalid = composerImpl.h(scope) or composerImpl.h(channel)
        var effect = composerImpl.L()
        if (effectInvalid || effect === empty) {
            // On its first run the action stores the snapshot in both start and end; once both are
            // non-null, each later run sends its snapshot to channel instead.
            effect = StepVerticalInlined1Action(scope, start, end, channel)
            composerImpl.j0(effect)
        }
        O_2.i(effect as () -> Unit, composerImpl)
    }
}
