/*
 * Renders one stepper step as an (n_2, Int) -> Unit lambda. It takes three refs from a holder on
 * scope, created on first use, and builds an indicator box of size 50. The box's modifier chain
 * adds a stroke only for the current step, then a fill in the inner-circle color and a border from
 * borderStroke. A tinted icon goes inside. The title follows and, unless this is the last step, a
 * connector line, each tied to its ref through a constraint block. The four color delegates are
 * read on every run, so the colors drawn are their values at that moment.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper

import androidx.compose.foundation.h_2
import androidx.compose.foundation.r_2
import androidx.compose.material3.A4_2
import androidx.compose.material3.C4_2
import androidx.compose.material3.u_2
import androidx.compose.runtime.F0_2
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
import androidx.compose.ui.p_2
import androidx.compose.ui.text.S_2
import androidx.compose.ui.text.font.v_2
import androidx.constraintlayout.compose.m_2
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import helpers.FragmentHelper
import shapes.Shape
import shapes.Shapes
import app.ui.DispatchingCallback
import util.HashCombiner

internal class StepperContentWithoutLayout(private val contentTracker: g0_2,
                                           private val scope: m_2,
                                           private val onHelpersChanged: () -> Unit,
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
        // Only the low two bits of changed are tested: for changed = 6, 6 and 3 = 2, so when A()
        // is also true the body is skipped and only R() runs.
        if ((changed and 3) == 2 && (composer as s_2).A()) {
            composer.R()
        } else {
            // The tracker is written before any layout work, so it is touched on every run that is
            // not skipped.
            contentTracker.setValue(Unit)
            scope.c()
            val constraintScope = scope
            composer as s_2
            composer.Y(2033400501)
            // The holder is created once per scope and stored back on it, so later runs reuse the
            // same holder and the refs it hands out.
            var holder = constraintScope.b
            if (holder == null) {
                holder = F0_2(constraintScope)
                constraintScope.b = holder
            }
            val scopeInstance = holder.a as m_2
            // Three consecutive b() calls give the indicator, title and line refs in that fixed
            // order; the constraint blocks below link title and line to indicatorRef.
            val indicatorRef = scopeInstance.b()
            val titleRef = scopeInstance.b()
            val lineRef = scopeInstance.b()
            val alignment: i_2 = androidx.compose.ui.d_2.e
            val emptyModifier: androidx.compose.ui.m_2 = androidx.compose.ui.m_2.a
            val sizedModifier: p_2 = androidx.compose.foundation.layout.F0_2.l(emptyModifier, 50)
            // strokeTarget is non-null only for the current step, so only that step gets the
            // stroke modifier.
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
                // The stroke block is rebuilt only when f reports strokeColorDelegate as changed
                // or L() returns the empty sentinel; otherwise the object returned by L() is used
                // again.
                val strokeChanged = composer.f(strokeColorDelegate)
                var strokeBlock = composer.L()
                if (strokeChanged || strokeBlock == emptyValue) {
                    strokeBlock = DispatchingCallback(strokeColorDelegate, 5)
                    composer.j0(strokeBlock)
                }
                strokeBorder = g.d(strokeTarget, strokeBlock as (Any?) -> Unit)
            }
            // Each path through the stroke test calls Y once and then reaches this single
            // p(false).
            composer.p(false)
            // When the step is not current, strokeBorder is still null, so emptyModifier is
            // chained in its place.
            val withStroke: p_2 = sizedModifier.then(strokeBorder ?: emptyModifier)
            // The delegate value must be a w_2; any other type makes this cast throw a
            // ClassCastException.
            val innerCircleColorValue = (innerCircleColorDelegate.getValue() as w_2).a
            // The same shape is passed to both the fill and the border, so the two outlines match.
            val borderColorSpec: Shape = Shapes.defaultShape
            val withInnerCircle = h_2.f(withStroke, innerCircleColorValue, borderColorSpec)
            val borderStrokeRef = borderStroke
            val withBorder = h_2.g(withInnerCircle,
                borderStrokeRef.a,
                borderStrokeRef.b,
                borderColorSpec)
            // Unlike the other blocks, this one has no change check: it is set to
            // StepperIndicatorConstraints once and then read back from L() on later runs.
            var indicatorBlock = composer.L()
            if (indicatorBlock == emptyValue) {
                indicatorBlock = StepperIndicatorConstraints
                composer.j0(indicatorBlock)
            }
            val withFocus: p_2 = m_2.a(withBorder,
                indicatorRef,
                indicatorBlock as (Any?) -> Unit)
            val measurePolicy: T_2 = androidx.compose.foundation.layout.r_2.d(alignment, false)
            // The node is emitted through c0. It is created with k(constructor) when S is true and
            // reused through m0 otherwise; after that, the measure policy, locals and modifier are
            // applied through B.
            val hashCode = composer.T.hashCode()
            val locals = composer.l()
            val withCompose = androidx.compose.ui.a_2.c(composer, withFocus)
            val constructor = androidx.compose.ui.node.g.b
            composer.c0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.m0()
            }
            z_2.B(composer, measurePolicy, androidx.compose.ui.node.g.f)
            z_2.B(composer, locals, androidx.compose.ui.node.g.e)
            val updateHash = androidx.compose.ui.node.g.g
            // The hash is recorded only on the S path or when the value from L() differs from the
            // current hash, which avoids repeated writes.
            if (composer.S || composer.L() != hashCode) {
                HashCombiner.recordKey(hashCode, composer, hashCode, updateHash)
            }
            z_2.B(composer, withCompose, androidx.compose.ui.node.g.d)
            // The icon is aligned with the same alignment given to the box's measure policy, then
            // padded by 8.
            val iconModifier: p_2 = androidx.compose.foundation.layout.g.t(androidx.compose.foundation.layout.w_2.a.align(modifier,
                alignment), 8)
            val iconPainter = FragmentHelper.painterResource(icon, composer, 0)
            val titleText = FragmentHelper.stringResource(title, composer)
            // The resolved title string goes into this icon call along with the painter and the
            // current tint.
            com.google.android.material.sidesheet.a_2.e(0,
                0,
                (iconTintDelegate.getValue() as w_2).a,
                composer,
                iconModifier,
                iconPainter,
                titleText)
            // p(true) follows the icon call, and only after it are the title and line emitted.
            composer.p(true)
            // The title block is StepperVariantConstraints with variant 0, built against
            // indicatorRef and rebuilt only when f reports indicatorRef as changed or when the
            // sentinel is found.
            val titleChanged = composer.f(indicatorRef)
            var titleBlock = composer.L()
            if (titleChanged || titleBlock == emptyValue) {
                titleBlock = StepperVariantConstraints(indicatorRef, 0)
                composer.j0(titleBlock)
            }
            val titleModifier: p_2 = m_2.a(emptyModifier,
                titleRef,
                titleBlock as (Any?) -> Unit)
            // The text style is field m of the value that composer.j returns for C4_2.a, cast to
            // A4_2.
            val textStyle: S_2 = (composer.j(C4_2.a) as A4_2).m
            // The title string is resolved a second time here rather than reusing titleText.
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
            // The last step draws no connector; its branch only calls Y with its own number, so
            // both paths reach the closing p(false) calls.
            if (!isLastStep) {
                composer.Y(2035180923)
                val lineChanged = composer.f(indicatorRef)
                var lineBlock = composer.L()
                if (lineChanged || lineBlock == emptyValue) {
                    // Variant 1 of the same constraint class positions the line relative to
                    // indicatorRef.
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
            // Both branches of the line test end up at these two p(false) calls.
            composer.p(false)
            composer.p(false)
        }
    }
}
