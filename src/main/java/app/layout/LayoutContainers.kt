/*
 * Three composables build a styled container and its rows. StyledContainer wraps its content in a
 * chain of modifiers built from the style. OptionalActionContainer resolves a defaulted modifier
 * and style and then delegates to StyledContainer. LabeledSection builds a clickable row with an
 * optional leading box and weighted label text. Each merges its changed bit field into dirty,
 * passes the result to composer.O to choose between building and calling composer.R(), and, when
 * composer.r() returns a scope, stores a lambda there that reruns the same call with bit 0 set.
 * ContainerTokens supplies sizes, spacing and typography, and ContentItem2 supplies the colors.
 */
package app.layout

import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.text.y_2
import androidx.compose.foundation.v_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.p_2
import androidx.compose.ui.text.S_2
import composeutil.ComposeOutlines
import shape.ShapeFactory

/**
 * This single instance is the fallback style that OptionalActionContainer substitutes when bit 2
 * of its defaults argument is set, so every defaulted container shares it.
 */
internal val defaultContainerStyle: ContentItem2 =
    ContentItem2(
        w_2.d,
        w_2.b,
        w_2.b,
        w_2.b(0.38f, w_2.b),
        w_2.b(0.38f, w_2.b)
    )

/**
 * Column with a shadow, the style's background, intrinsic max width, vertical padding and
 * vertical scrolling.
 */
internal fun StyledContainer(
    style: ContentItem2,
    modifier: p_2,
    content: androidx.compose.runtime.internal.a_2,
    composer0: n_2,
    changed: Int
) {
    val composer = composer0 as s_2
    composer.a0(621449936)
    // Each argument owns a two-bit group in changed: style uses mask 6, modifier 0x30 and content
    // 0x180. Only when a group is zero is the composer asked about that argument; a true answer
    // sets the group's upper value (4, 32, 256) and a false one its lower value (2, 16, 128).
    // Otherwise the caller's bits pass through unchanged.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(style)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.f(modifier)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.h(content)) 256 else 128
    }
    // With mask 0x93, the second argument is false only when bit 0 is clear and the values 2, 16
    // and 128 are all set, which sum to 146. For example, dirty 146 or 150 gives false, while 147
    // gives true because bit 0 is set.
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        // The caller's modifier is innermost. Elevation and the rounded
        // ContainerTokens.cornerRadius shape come first, then style.backgroundColor, then
        // IntrinsicSize.Max, then ContainerTokens.verticalPadding, and last the call taking
        // h_2.k(composer). Reordering these calls changes the result.
        val containerModifier = androidx.compose.foundation.h_2.n(
            androidx.compose.foundation.layout.g.v(
                androidx.compose.foundation.layout.g.B(
                    androidx.compose.foundation.h_2.f(
                        androidx.compose.ui.draw.g.i(
                            modifier,
                            ContainerTokens.elevation,
                            ShapeFactory.rounded(ContainerTokens.cornerRadius),
                            0L,
                            0L,
                            28
                        ),
                        style.backgroundColor,
                        androidx.compose.ui.graphics.E.a
                    ),
                    IntrinsicSize.Max
                ),
                0.0f,
                ContainerTokens.verticalPadding,
                1
            ),
            androidx.compose.foundation.h_2.k(composer)
        )
        // This moves content's bits up three places, and the shift down by 6 at the content call
        // nets a move of three places down. For example, content bit 256 becomes 2048 here and
        // then 32, in the second group of content's flags.
        val contentChanged = (dirty shl 3) and 0x1c00
        val measurePolicy = B_2.a(m_2.c, androidx.compose.ui.d_2.m, composer, 0)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = androidx.compose.ui.a_2.c(composer, containerModifier)
        val constructor = androidx.compose.ui.node.g.b
        // The same sequence is used for the row and the nested box in LabeledSection.
        // composer.k(constructor) runs when composer.S is true and composer.m0() otherwise. Then
        // the measure policy, the local map, the key-hash update and the materialized modifier
        // follow in that order, and the content runs before composer.p(true).
        composer.c0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.m0()
        }
        z_2.B(composer, measurePolicy, androidx.compose.ui.node.g.f)
        z_2.B(composer, localMap, androidx.compose.ui.node.g.e)
        val setCompositeKeyHash = androidx.compose.ui.node.g.g
        if (composer.S || composer.L() != keyHash) {
            ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
        }
        z_2.B(composer, materialized, androidx.compose.ui.node.g.d)
        // Content receives androidx.compose.foundation.layout.E.a first and flags with 6 in the
        // lowest group.
        content.invoke(androidx.compose.foundation.layout.E.a, composer, ((contentChanged shr 6) and 0x70) or 6)
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        // The rerun passes the original arguments, with bit 0 of changed set for composer.O's
        // first argument.
        scope.d = { recomposer: n_2, _: Int ->
            StyledContainer(style, modifier, content, recomposer, changed or 1)
        }
    }
}

/**
 * [StyledContainer] whose modifier and style fall back to their defaults when the matching bit of
 * [defaults] is set.
 */
internal fun OptionalActionContainer(
    modifier: p_2 = androidx.compose.ui.m_2.a,
    style: ContentItem2 = defaultContainerStyle,
    content: (ContentItem2) -> Unit,
    composer0: n_2,
    changed: Int,
    defaults: Int
) {
    val composer = composer0 as s_2
    composer.a0(-1430784946)
    // Bit 1 of defaults stands for the modifier and bit 2 for the style. A defaulted argument gets
    // both bits of its group (6 or 0x30) and is not queried. Content is always queried, because
    // its group in changed is never read.
    val modifierDefault = defaults and 1
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else {
        (if (composer.f(modifier)) 4 else 2) or changed
    }
    val styleDefault = defaults and 2
    dirty = (if (styleDefault != 0) dirty or 0x30 else dirty or (if (composer.f(style)) 32 else 16)) or
        (if (composer.h(content)) 256 else 128)
    var currentModifier = modifier
    var currentStyle = style
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        // Defaults are applied only inside the building branch. When composer.R() runs instead,
        // the passed values stay and reach the restart lambda.
        if (modifierDefault != 0) {
            currentModifier = androidx.compose.ui.m_2.a
        }
        if (styleDefault != 0) {
            currentStyle = defaultContainerStyle
        }
        val containerStyle = currentStyle
        StyledContainer(
            containerStyle,
            currentModifier,
            androidx.compose.runtime.internal.b_2.d(
                860259975,
                true,
                { _: Any?, _: n_2, _: Int -> content.invoke(containerStyle) },
                composer
            ),
            composer,
            ((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)
        )
    } else {
        composer.R()
    }
    // The rerun uses the resolved modifier and style with the same defaults, so a defaulted
    // argument resolves to the same value again.
    val finalModifier = currentModifier
    val finalStyle = currentStyle
    val scope = composer.r()
    if (scope != null) {
        scope.d = { recomposer: n_2, _: Int ->
            OptionalActionContainer(finalModifier, finalStyle, content, recomposer, changed or 1, defaults)
        }
    }
}

/**
 * Clickable row holding an optional leading slot, which receives the style's icon color, followed
 * by the label text.
 */
internal fun LabeledSection(
    label: String,
    style: ContentItem2,
    modifier: p_2,
    leadingContent: ((w_2, n_2, Int) -> Unit)?,
    onClick: () -> Unit,
    composer0: n_2,
    changed: Int
) {
    val composer = composer0 as s_2
    composer.a0(-1027365588)
    // The groups in changed are label 6, a constant true 0x30 queried through composer.g, style
    // 0x180, modifier 0xc00, leadingContent 0x6000 and onClick 0x30000. The second group belongs
    // to no parameter.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(label)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.g(true)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.f(style)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composer.f(modifier)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composer.h(leadingContent)) 16384 else 8192
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or if (composer.h(onClick)) 131072 else 65536
    }
    // Mask 0x12493 covers bit 0 plus the lower value of each of the six groups, and those lower
    // values sum to 74898. The second argument is false only when bit 0 is clear and all six lower
    // values are set.
    if (composer.O(dirty and 1, (dirty and 0x12493) != 74898)) {
        val verticalAlignment = ContainerTokens.verticalAlignment
        val horizontalSpacing = ContainerTokens.horizontalSpacing
        val arrangement = m_2.g(horizontalSpacing)
        // A new lambda calling onClick is built and handed to composer.j0 only when the onClick
        // group holds 131072, the constant group holds 32, or composer.L() returned
        // androidx.compose.runtime.m_2.a. Otherwise the object from composer.L() is reused.
        val invalid = (dirty and 0x70) == 32 || (dirty and 0x70000) == 131072
        var clickAction = composer.L()
        if (invalid || clickAction === androidx.compose.runtime.m_2.a) {
            clickAction = { onClick() }
            composer.j0(clickAction)
        }
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = F0_2.b(v_2.d(modifier, true, label, clickAction as () -> Unit, 12), 1.0f)
        val minWidth = ContainerTokens.minWidth
        val maxWidth = ContainerTokens.maxWidth
        val itemHeight = ContainerTokens.itemHeight
        // itemHeight is passed twice, once after minWidth and once after maxWidth.
        val rowModifier = androidx.compose.foundation.layout.g.v(
            F0_2.n(clickableModifier, minWidth, itemHeight, maxWidth, itemHeight),
            horizontalSpacing,
            0.0f,
            2
        )
        val rowPolicy = androidx.compose.foundation.layout.x0_2.a(arrangement, verticalAlignment, composer, 54)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = androidx.compose.ui.a_2.c(composer, rowModifier)
        val constructor = androidx.compose.ui.node.g.b
        composer.c0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.m0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g.f
        z_2.B(composer, rowPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.g.e
        z_2.B(composer, localMap, setLocalMap)
        val setCompositeKeyHash = androidx.compose.ui.node.g.g
        if (composer.S || composer.L() != keyHash) {
            ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g.d
        z_2.B(composer, materialized, setModifier)
        // The two branches pass keys one apart to composer.Y, and each ends with
        // composer.p(false).
        if (leadingContent == null) {
            composer.Y(-1483499797)
            composer.p(false)
        } else {
            composer.Y(-1483499796)
            val iconPadding = ContainerTokens.iconPadding
            // iconPadding fills three of the four size arguments, and the second is 0.
            val boxModifier = F0_2.j(androidx.compose.ui.m_2.a, iconPadding, 0.0f, iconPadding, iconPadding, 2)
            val boxPolicy = r_2.d(androidx.compose.ui.d_2.a, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocalMap = composer.l()
            val boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier)
            composer.c0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.m0()
            }
            z_2.B(composer, boxPolicy, setMeasurePolicy)
            z_2.B(composer, boxLocalMap, setLocalMap)
            if (composer.S || composer.L() != boxKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            z_2.B(composer, boxMaterialized, setModifier)
            // The leading slot receives the style's iconColor wrapped in w_2, with 0 as its flags.
            leadingContent.invoke(w_2(style.iconColor), composer, 0)
            // Here p(true) matches the box's c0 call and p(false) matches the Y call, as in the
            // null branch.
            composer.p(true)
            composer.p(false)
        }
        val textStyle = S_2(
            style.textColor,
            ContainerTokens.labelFontSize,
            ContainerTokens.labelFontWeight,
            ContainerTokens.labelLetterSpacing,
            ContainerTokens.labelTextAlign,
            ContainerTokens.labelLineHeight,
            16613240
        )
        // LayoutWeightElement(1.0f, true) gives the label the row width left after the leading
        // box. Only the label's group from dirty is forwarded, with 0x180000 added.
        y_2.b(
            label,
            LayoutWeightElement(1.0f, true),
            textStyle,
            null,
            0,
            false,
            1,
            0,
            null,
            composer,
            (dirty and 0xe) or 0x180000,
            952
        )
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        // The rerun passes the original arguments, with bit 0 of changed set.
        scope.d = { recomposer: n_2, _: Int ->
            LabeledSection(label, style, modifier, leadingContent, onClick, recomposer, changed or 1)
        }
    }
}
