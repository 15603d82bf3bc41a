/*
 * Renders one stepper step in the same way as the layout-free variant, then adds two steps. First,
 * it marks the composition source as Content when it is still Unknown. Second, after drawing the
 * indicator box, icon, title and optional connector line, it registers a
 * StepperConstraintStartEndSetter that seeds the start and end states or feeds the channel. Blocks
 * carry over between runs through composer.L and are rebuilt only when f or h reports a changed
 * input or L returns the empty sentinel. The four color delegates are read on every run, so colors
 * follow their current values.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper

import androidx.compose.foundation.r_2
import androidx.compose.material3.A4_2
import androidx.compose.material3.C4_2
import androidx.compose.material3.u_2
import androidx.compose.runtime.F0_2
import androidx.compose.runtime.O_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.draw.g
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.i_2
import androidx.compose.ui.layout.T_2
import androidx.compose.ui.node.s0_2
import androidx.compose.ui.p_2
import androidx.compose.ui.text.S_2
import androidx.compose.ui.text.font.v_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.m_2
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import kotlinx.coroutines.channels.h_2
import helpers.FragmentHelper
import shapes.Shape
import shapes.Shapes
import app.ui.DispatchingCallback
import util.HashCombiner

internal class StepperStepContent(private val contentTracker: g0_2,
                                  private val compositionSource: s0_2,
                                  private val scope: m_2,
                                  private val channel: h_2,
                                  private val start: g0_2,
                                  private val end: g0_2,
                                  private val strokeColorDelegate: p1_2,
                                  private val borderStroke: r_2,
                                  private val title: TextResource,
                                  private val isLastStep: Boolean,
                                  private val isCurrent: Boolean,
                                  private val innerCircleColorDelegate: p1_2,
                                  private val modifier: p_2,
                                  private val icon: Int,
                                  private val iconTintDelegate: p1_2,
                                  private val lineColorDelegate: p1_2) :
    (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and A() is true; for
        // example changed = 2 skips, while changed = 3 runs.
        if ((changed and 3) == 2 && (composer as s_2).A()) {
            composer.R()
        } else {
            contentTracker.setValue(Unit)
            val source = compositionSource
            // The source is set only when it is Unknown, so any other value it already holds is
            // kept on later runs.
            if (source.a == CompositionSource.Unknown) {
                source.a = CompositionSource.Content
            }
            // scope.c() runs before the holder is read and the three refs are taken from it.
            scope.c()
            val constraintScope = scope
            composer as s_2
            composer.Y(2033400501)
            // The holder is created lazily and stored on the scope, so every run after the first
            // gets its refs from the same holder.
            var holder = constraintScope.b
            if (holder == null) {
                holder = F0_2(constraintScope)
                constraintScope.b = holder
            }
            val scopeInstance = holder.a as m_2
            // The refs come from three b() calls in a fixed order: indicator, title, line.
            val indicatorRef = scopeInstance.b()
            val titleRef = scopeInstance.b()
            val lineRef = scopeInstance.b()
            val alignment: i_2 = androidx.compose.ui.d_2.e
            val emptyModifier: androidx.compose.ui.m_2 = androidx.compose.ui.m_2.a
            val sizedModifier: p_2 = androidx.compose.foundation.layout.F0_2.l(emptyModifier, 50)
            val current = isCurrent
            var strokeBorder: p_2? = null
            val strokeTarget: androidx.compose.ui.m_2?
            if (current) {
                strokeTarget = emptyModifier
            } else {
                strokeTarget = null
            }
            val emptyValue: i0_2 = androidx.compose.runtime.m_2.a
            if (strokeTarget == null) {
                composer.Y(2033660341)
            } else {
                composer.Y(1728169932)
                // A new DispatchingCallback with argument 5 is made only when strokeColorDelegate
                // is reported as changed or no earlier block exists.
                val strokeChanged = composer.f(strokeColorDelegate)
                var strokeBlock = composer.L()
                if (strokeChanged || strokeBlock == emptyValue) {
                    strokeBlock = DispatchingCallback(strokeColorDelegate, 5)
                    composer.j0(strokeBlock)
                }
                strokeBorder = g.d(strokeTarget, strokeBlock as (Any?) -> Unit)
            }
            composer.p(false)
            // For steps that are not current, emptyModifier is chained in place of the missing
            // stroke.
            val withStroke: p_2 = sizedModifier.then(strokeBorder ?: emptyModifier)
            // A value of any type other than w_2 makes this cast throw.
            val innerCircleColorValue = (innerCircleColorDelegate.getValue() as w_2).a
            val borderColorSpec: Shape = Shapes.defaultShape
            // The fill and the border share Shapes.defaultShape, so their outlines match.
            val withInnerCircle = androidx.compose.foundation.h_2.f(withStroke, innerCircleColorValue, borderColorSpec)
            val borderStrokeRef = borderStroke
            val withBorder = androidx.compose.foundation.h_2.g(withInnerCircle,
                borderStrokeRef.a,
                borderStrokeRef.b,
                borderColorSpec)
            // The indicator block has no change check: it is made once from
            // StepperIndicatorConstraints and reused afterward.
            var indicatorBlock = composer.L()
            if (indicatorBlock == emptyValue) {
                indicatorBlock = StepperIndicatorConstraints
                composer.j0(indicatorBlock)
            }
            val withFocus: p_2 = m_2.a(withBorder,
                indicatorRef,
                indicatorBlock as (Any?) -> Unit)
            val measurePolicy: T_2 = androidx.compose.foundation.layout.r_2.d(alignment, false)
            val hashCode = composer.T.hashCode()
            val locals = composer.l()
            val withCompose = androidx.compose.ui.a_2.c(composer, withFocus)
            val constructor = androidx.compose.ui.node.g.b
            // The node is created through k(constructor) on the S path and reused through m0
            // otherwise, before its properties are applied through B.
            composer.c0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.m0()
            }
            z_2.B(composer, measurePolicy, androidx.compose.ui.node.g.f)
            z_2.B(composer, locals, androidx.compose.ui.node.g.e)
            val updateHash = androidx.compose.ui.node.g.g
            // The hash is written only on the S path or when it differs from the value returned by
            // L().
            if (composer.S || composer.L() != hashCode) {
                HashCombiner.recordKey(hashCode, composer, hashCode, updateHash)
            }
            z_2.B(composer, withCompose, androidx.compose.ui.node.g.d)
            // The icon uses the same alignment as the box, with padding 8.
            val iconModifier: p_2 = androidx.compose.foundation.layout.g.t(androidx.compose.foundation.layout.w_2.a.align(modifier,
                alignment), 8)
            val iconPainter = FragmentHelper.painterResource(icon, composer, 0)
            val titleText = FragmentHelper.stringResource(title, composer)
            com.google.android.material.sidesheet.a_2.e(0,
                0,
                (iconTintDelegate.getValue() as w_2).a,
                composer,
                iconModifier,
                iconPainter,
                titleText)
            // p(true) follows the icon call, and the title and line come after it.
            composer.p(true)
            val titleChanged = composer.f(indicatorRef)
            var titleBlock = composer.L()
            // The title uses variant 0 of StepperVariantConstraints and is rebuilt only when
            // indicatorRef is reported as changed or the sentinel is found.
            if (titleChanged || titleBlock == emptyValue) {
                titleBlock = StepperVariantConstraints(indicatorRef, 0)
                composer.j0(titleBlock)
            }
            val titleModifier: p_2 = m_2.a(emptyModifier,
                titleRef,
                titleBlock as (Any?) -> Unit)
            // The title style is field m of the A4_2 value that composer.j returns for C4_2.a.
            val textStyle: S_2 = (composer.j(C4_2.a) as A4_2).m
            com.google.android.material.sidesheet.a_2.i(FragmentHelper.stringResource(title, composer),
                titleModifier,
                1,
                2,
                v_2.i,
                0L,
                textStyle,
                0L,
                0,
                0L,
                null,
                composer,
                28032,
                0,
                1952)
            // The connector line is emitted only for steps that are not last; the last step's
            // branch only calls Y.
            if (!isLastStep) {
                composer.Y(2035180923)
                val lineChanged = composer.f(indicatorRef)
                var lineBlock = composer.L()
                if (lineChanged || lineBlock == emptyValue) {
                    // Variant 1 ties the line to indicatorRef.
                    lineBlock = StepperVariantConstraints(indicatorRef, 1)
                    composer.j0(lineBlock)
                }
                val lineModifier: p_2 = m_2.a(emptyModifier,
                    lineRef,
                    lineBlock as (Any?) -> Unit)
                u_2.h(lineModifier, 2,
                    (lineColorDelegate.getValue() as w_2).a,
                    composer,
                    48,
                    0)
            } else {
                composer.Y(2028418676)
            }
            // Both line branches reach these two p(false) calls before the setter is registered.
            composer.p(false)
            composer.p(false)
            // The Boolean or is not short-circuit, so h is called for both scope and channel on
            // every run, even when the first call already reports a change.
            val changedLayout = composer.h(scope) or composer.h(channel)
            val scopeForLayout = scope
            val startState = start
            val endState = end
            val channelForLayout = channel
            var constraintBlock = composer.L()
            // The setter is rebuilt when scope or channel changes, or when no earlier block
            // exists; otherwise the one returned by L() is passed on.
            if (changedLayout || constraintBlock == emptyValue) {
                constraintBlock = StepperConstraintStartEndSetter(scopeForLayout,
                    startState,
                    endState,
                    channelForLayout)
                composer.j0(constraintBlock)
            }
            // This call is made after the step content has been emitted and receives the setter
            // along with the composer.
            O_2.i(constraintBlock as () -> Unit, composer)
        }
    }
}
