package app.ui3

import util.HashCombiner

import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.A4_2
import androidx.compose.material3.C4_2
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.b2_2
import androidx.compose.material3.d4_2
import androidx.compose.material3.i2_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.FieldContentLambda
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.SharedComposableLambdas

import app.compose.SlotRowContent
import app.darkmode.ColorTokens
import app.darkmode.ColorTokensHolder

import shape.CornerShape
import shape.RoundedShape

// Text field composables written against the composer directly; the bit masks
// follow the Compose changed-flag layout (3 bits per parameter).
object FieldComposables {

    @JvmField
    val valueFieldPlaceholder: a_2

    @JvmField
    val labeledFieldTrailing: a_2

    @JvmField
    val defaultFieldPlaceholder: a_2

    @JvmField
    val defaultFieldTrailing: a_2

    @JvmField
    val textFieldPlaceholder: a_2

    @JvmField
    val textFieldTrailing: a_2

    @JvmField
    val defaultFieldLabel: a_2

    @JvmField
    val auxiliaryContent: a_2

    init {
        a_2(1354501280, SharedComposableLambdas(23), false)
        a_2(127641906, SharedComposableLambdas(24), false)
        a_2(466323686, SharedComposableLambdas(25), false)
        valueFieldPlaceholder = a_2(-1750604552, SharedComposableLambdas(26), false)
        a_2(415639351, SharedComposableLambdas(27), false)
        a_2(591967608, SharedComposableLambdas(28), false)
        a_2(-1453252875, SharedComposableLambdas(29), false)
        a_2(-1480140884, FieldComposableLambdas(0, 0.toByte()), false)
        a_2(-2052607587, FieldComposableLambdas(1, 0.toByte()), false)
        labeledFieldTrailing = a_2(-292992337, FieldComposableLambdas(2, 0.toByte()), false)
        defaultFieldPlaceholder = a_2(1586673384, FieldComposableLambdas(3, 0.toByte()), false)
        defaultFieldTrailing = a_2(-948678662, FieldComposableLambdas(4, 0.toByte()), false)
        textFieldPlaceholder = a_2(-446069474, FieldComposableLambdas(5, 0.toByte()), false)
        textFieldTrailing = a_2(-2106475088, FieldComposableLambdas(6, 0.toByte()), false)
        defaultFieldLabel = a_2(1474114954, FieldComposableLambdas(7, 0.toByte()), false)
        auxiliaryContent = a_2(491277182, FieldComposableLambdas(8, 0.toByte()), false)
        a_2(-1891534667, FieldComposableLambdas(9, 0.toByte()), false)
    }

    // Column with the first slot on top, a 4-unit spacer and the second slot aligned at the end.
    @JvmStatic
    fun slotRow(
        modifier: Modifier?,
        first: a_2?,
        second: a_2?,
        composer: Composer?,
        changed: Int
    ) {
        val impl = composer as ComposerImpl
        impl.a0(336793044)
        var dirty = if (changed and 6 == 0) (if (impl.f(modifier)) 4 else 2) or changed else changed
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (impl.h(first)) 32 else 16)
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or (if (impl.h(second)) 256 else 128)
        }
        // Skips the body only when bit 0 (force) is clear and every parameter slot reads "same"
        // (0b10 in each low pair); 0x93 masks those pairs for three slots and 146 (0x92) is the
        // all-same pattern.
        if (impl.O(dirty and 1, dirty and 0x93 != 146)) {
            val columnPolicy = B_2.a(androidx.compose.foundation.layout.m_2.c, androidx.compose.ui.d_2.m, impl, 0)
            val keyHash = impl.T.hashCode()
            val localMap = impl.l()
            val materialized = androidx.compose.ui.a_2.c(impl, modifier)
            val constructor = androidx.compose.ui.node.g.b
            impl.c0()
            if (impl.S) {
                impl.k(constructor)
            } else {
                impl.m0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g.f
            z_2.B(impl, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g.e
            z_2.B(impl, localMap, setLocals)
            val keyHashSetter = androidx.compose.ui.node.g.g
            // The compound key hash is rewritten only on first insertion or when the stored hash
            // differs, which avoids a slot write on every recomposition.
            if (impl.S || impl.L() != keyHash) {
                HashCombiner.setKeyHash(keyHash, impl, keyHash, keyHashSetter)
            }
            val setModifier = androidx.compose.ui.node.g.d
            z_2.B(impl, materialized, setModifier)
            // Each slot's stability bits are moved down to the position the lambda expects: dirty
            // shr 3 takes the "first" slot, and 0xe keeps its 3 bits above the force bit.
            first!!.invoke(impl, dirty shr 3 and 0xe)
            // The 4-unit spacer sits between the two slots, so the second slot always starts 4
            // units below the first.
            androidx.compose.foundation.layout.g.e(impl, F0_2.c(Modifier, 4))
            val endAlignment = androidx.compose.ui.d_2.o
            val element = HorizontalAlignElement(endAlignment)
            val boxPolicy = r_2.d(androidx.compose.ui.d_2.a, false)
            val boxKeyHash = impl.T.hashCode()
            val boxLocalMap = impl.l()
            val boxMaterialized = androidx.compose.ui.a_2.c(impl, element)
            impl.c0()
            if (impl.S) {
                impl.k(constructor)
            } else {
                impl.m0()
            }
            z_2.B(impl, boxPolicy, setMeasurePolicy)
            z_2.B(impl, boxLocalMap, setLocals)
            if (impl.S || impl.L() != boxKeyHash) {
                HashCombiner.setKeyHash(boxKeyHash, impl, boxKeyHash, keyHashSetter)
            }
            z_2.B(impl, boxMaterialized, setModifier)
            second!!.invoke(impl, dirty shr 6 and 0xe)
            // Two group ends close the inner box node and then the outer column node; removing one
            // unbalances the composer's group stack.
            impl.p(true)
            impl.p(true)
        } else {
            impl.R()
        }
        val scope = impl.r()
        if (scope != null) {
            // The restart lambda receives the original changed flags, not dirty, so recomposition
            // re-evaluates each parameter from scratch.
            scope.d = SlotRowContent(modifier, first, second, changed)
        }
    }

    // Shows "count/max", switching to the limit color when both are equal.
    @JvmStatic
    fun colorPairLabel(
        modifier: Modifier.Companion?,
        count: Int,
        max: Int,
        labelColor: Long,
        composer: Composer?,
        changed: Int
    ) {
        val impl = composer as ComposerImpl
        impl.a0(433370567)
        // The modifier slot is forced to "static" (6) because the body always uses the companion
        // Modifier and never reads the parameter.
        var dirty = changed or 6
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (impl.d(count)) 32 else 16)
        }
        // 0xc00 marks labelColor as static; the body replaces it with ColorTokens.counterText
        // before it is used.
        val dirty2 = (if (changed and 0x180 == 0) dirty or (if (impl.d(max)) 256 else 128) else dirty) or 0xc00
        var textColor = labelColor
        val usedModifier: Modifier.Companion?
        if (impl.O(dirty2 and 1, dirty2 and 0x493 != 1170)) {
            usedModifier = Modifier
            textColor = ColorTokens.counterText
            val countChanged = dirty2 and 0x70 == 32
            val maxChanged = dirty2 and 0x380 == 256
            var text = impl.L()
            val empty = androidx.compose.runtime.m_2.a
            // The cached string is rebuilt only when count or max changed or the slot is still
            // empty; e.g. count 3 and max 10 give "3/10".
            if (countChanged || maxChanged || text === empty) {
                text = "$count/$max"
                impl.j0(text)
            }
            val label = text as String
            var cachedColor = impl.L()
            // The colour is cached under the same condition as the text, so it stays in step with
            // it; when count equals max, e.g. 10/10, the limit colour is used.
            if (countChanged || maxChanged || cachedColor === empty) {
                val chosen = if (count == max) ColorTokens.counterLimitText else textColor
                val wrapped = w_2(chosen)
                impl.j0(wrapped)
                cachedColor = wrapped
            }
            val resolvedColor = (cachedColor as w_2).a
            com.google.android.material.sidesheet.a_2.i(label, usedModifier, 0, 0, null, 0L, (impl.j(C4_2.a) as A4_2).n,
                resolvedColor, 0, 0L, null, impl, 48, 0, 1852)
        } else {
            impl.R()
            usedModifier = modifier
        }
        val scope = impl.r()
        if (scope != null) {
            // textColor here is the resolved token colour when the body ran, so a restart passes
            // that colour instead of the caller's.
            scope.d = ColorPairLabelRestart(usedModifier, count, max, textColor, changed)
        }
    }

    @JvmStatic
    fun valueTextField(
        modifier: Modifier?,
        value: String?,
        onValueChange: Function1<String, Unit>,
        label: Function2<Composer, Int, Unit>?,
        placeholder: a_2?,
        shape: CornerShape?,
        colors: TextFieldColors?,
        textStyle: TextStyle?,
        minLines: Int,
        maxLines: Int,
        enabled: Boolean,
        keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?,
        composer: Composer?,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
        val impl = composer as ComposerImpl
        impl.a0(-1598651301)
        var dirty = if (changed and 6 == 0) (if (impl.f(modifier)) 4 else 2) or changed else changed
        val valueDefault = defaults and 2
        var currentValue = value
        // A defaulted value is marked static (0x30) without comparing it, since the default "" is
        // filled in below.
        if (valueDefault != 0) {
            dirty = dirty or 0x30
        } else if (changed and 0x30 == 0) {
            dirty = dirty or (if (impl.f(value)) 32 else 16)
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or (if (impl.h(onValueChange)) 256 else 128)
        }
        if (changed and 0xc00 == 0) {
            dirty = dirty or (if (impl.h(label)) 2048 else 1024)
        }
        val placeholderDefault = defaults and 0x10
        var currentPlaceholder = placeholder
        if (placeholderDefault != 0) {
            dirty = dirty or 0x6000
        } else if (changed and 0x6000 == 0) {
            dirty = dirty or (if (impl.h(placeholder)) 16384 else 8192)
        }
        var currentShape = shape
        if (changed and 0x30000 == 0) {
            // For shape, colours and maxLines, a defaulted parameter is marked "uncertain" (low
            // bit of the pair) instead of compared, so it still gets its default resolved below.
            dirty = dirty or (if (defaults and 0x20 == 0 && impl.f(shape)) 131072 else 65536)
        }
        var currentColors = colors
        if (changed and 0x180000 == 0) {
            dirty = dirty or (if (defaults and 0x40 == 0 && impl.f(colors)) 1048576 else 524288)
        }
        val textStyleDefault = defaults and 0x80
        var currentTextStyle = textStyle
        if (textStyleDefault != 0) {
            dirty = dirty or 0xc00000
        } else if (changed and 0xc00000 == 0) {
            dirty = dirty or (if (impl.f(textStyle)) 8388608 else 4194304)
        }
        val minLinesDefault = defaults and 0x100
        if (minLinesDefault != 0) {
            dirty = dirty or 0x6000000
        } else if (changed and 0x6000000 == 0) {
            dirty = dirty or (if (impl.d(minLines)) 67108864 else 33554432)
        }
        if (changed and 0x30000000 == 0) {
            dirty = dirty or (if (defaults and 0x200 == 0 && impl.d(maxLines)) 536870912 else 268435456)
        }
        val enabledDefault = defaults and 0x400
        var dirty1 = if (enabledDefault != 0) changed1 or 6 else changed1 or (if (impl.g(enabled)) 4 else 2)
        val optionsDefault = defaults and 0x800
        if (optionsDefault != 0) {
            dirty1 = dirty1 or 0x30
        } else if (changed1 and 0x30 == 0) {
            dirty1 = dirty1 or (if (impl.f(keyboardOptions)) 32 else 16)
        }
        val actionsDefault = defaults and 0x1000
        var currentActions = keyboardActions
        val dirty1b = if (actionsDefault != 0) dirty1 or 0x180 else dirty1 or (if (impl.f(keyboardActions)) 256 else 128)
        var currentMinLines = minLines
        var currentMaxLines = maxLines
        var currentEnabled = enabled
        val currentOptions: KeyboardOptions?
        if (impl.O(dirty and 1, dirty and 0x12492493 != 306783378 || dirty1b and 0x93 != 146)) {
            impl.T()
            // Bit 0 of changed set together with a non-default-resolving composer means the call
            // skips default evaluation and reuses the caller values as given.
            if (changed and 1 != 0 && !impl.y()) {
                impl.R()
                if (defaults and 0x20 != 0) {
                    dirty = dirty and 0x70000.inv()
                }
                if (defaults and 0x40 != 0) {
                    dirty = dirty and 0x380000.inv()
                }
                if (defaults and 0x200 != 0) {
                    // Clears bits 28-30, the maxLines slot, so a default maxLines is never
                    // reported as unchanged from the caller.
                    dirty = dirty and 0x8fffffff.toInt()
                }
                currentOptions = keyboardOptions
            } else {
                if (valueDefault != 0) {
                    currentValue = ""
                }
                if (placeholderDefault != 0) {
                    currentPlaceholder = valueFieldPlaceholder
                }
                if (defaults and 0x20 != 0) {
                    currentShape = ColorTokensHolder.shapes.textFieldShape
                    dirty = dirty and 0x70000.inv()
                }
                if (defaults and 0x40 != 0) {
                    currentColors = b2_2.c(0L, (impl.j(s0_2.a) as q0_2).p, 0L, 0L, 0L, impl, 2147483615)
                    dirty = dirty and 0x380000.inv()
                }
                if (textStyleDefault != 0) {
                    currentTextStyle = TextStyle.d
                }
                if (minLinesDefault != 0) {
                    currentMinLines = 1
                }
                if (defaults and 0x200 != 0) {
                    dirty = dirty and 0x8fffffff.toInt()
                    // A defaulted maxLines follows minLines, so with minLines also defaulted the
                    // field is single-line (1 and 1).
                    currentMaxLines = currentMinLines
                }
                var resolvedEnabled = true
                // enabled keeps the caller's value unless its default bit 0x400 is set, in which
                // case it is true.
                if (enabledDefault == 0) {
                    resolvedEnabled = currentEnabled
                }
                currentOptions = if (optionsDefault != 0) KeyboardOptions.c else keyboardOptions
                currentActions = if (actionsDefault != 0) KeyboardActions.c else keyboardActions
                currentEnabled = resolvedEnabled
            }
            impl.q()
            val shifted = dirty shr 3
            // The flag words are rearranged from this function's 3-bit slot order into the
            // callee's parameter order; changing either order means recomputing every shift and
            // mask.
            i2_2.a(currentValue, onValueChange, modifier, currentEnabled, currentTextStyle, label, null, currentPlaceholder,
                null, currentOptions, currentActions, false, currentMaxLines, currentMinLines, currentShape, currentColors,
                impl,
                (dirty shl 6 and 0x380) or (shifted and 0x7e) or (dirty1b shl 9 and 0x1c00) or (dirty shr 6 and 0x70000)
                    or (dirty shl 12 and 0x1c00000) or (dirty shl 15 and 0x70000000),
                (shifted and 0xe000000) or (dirty1b shl 12 and 0x3f0000) or (dirty shl 3 and 0x70000000),
                dirty shr 12 and 0x3f0, 1211728)
        } else {
            impl.R()
            currentOptions = keyboardOptions
            currentActions = keyboardActions
        }
        val scope = impl.r()
        if (scope != null) {
            scope.d = ValueTextFieldLambda(modifier, currentValue, onValueChange, label, currentPlaceholder, currentShape,
                currentColors, currentTextStyle, currentMinLines, currentMaxLines, currentEnabled, currentOptions,
                currentActions, changed, changed1, defaults)
        }
    }

    // Text field with a "count/max" style label built from count and maxCount.
    @JvmStatic
    fun labeledTextField(
        modifier: Modifier?,
        value: String?,
        onValueChange: Function1<String, Unit>,
        placeholder: a_2?,
        trailingIcon: a_2?,
        shape: CornerShape?,
        colors: TextFieldColors?,
        maxLines: Int,
        count: Int,
        maxCount: Int,
        composer: Composer?,
        changed: Int,
        changed1: Int
    ) {
        val impl = composer as ComposerImpl
        impl.a0(-986105454)
        var dirty = if (changed and 6 == 0) (if (impl.f(modifier)) 4 else 2) or changed else changed
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (impl.f(value)) 32 else 16)
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or (if (impl.h(onValueChange)) 256 else 128)
        }
        // 0x6000 marks trailingIcon as static here, since it is always replaced by
        // labeledFieldTrailing when the body runs with defaults.
        var dirty2 = (if (changed and 0xc00 == 0) dirty or (if (impl.h(placeholder)) 2048 else 1024) else dirty) or 0x6000
        if (0x30000 and changed == 0) {
            dirty2 = dirty2 or (if (impl.f(shape)) 131072 else 65536)
        }
        if (0x180000 and changed == 0) {
            dirty2 = dirty2 or (if (impl.f(colors)) 1048576 else 524288)
        }
        if (0xc00000 and changed == 0) {
            // minLines is fixed at 1 for this field, so the constant 1 is compared in place of a
            // parameter.
            dirty2 = dirty2 or (if (impl.d(1)) 8388608 else 4194304)
        }
        if (0x6000000 and changed == 0) {
            dirty2 = dirty2 or (if (impl.d(maxLines)) 67108864 else 33554432)
        }
        if (0x30000000 and changed == 0) {
            dirty2 = dirty2 or (if (impl.d(count)) 536870912 else 268435456)
        }
        val dirty1 = if (changed1 and 6 == 0) changed1 or (if (impl.d(maxCount)) 4 else 2) else changed1
        val currentTrailing: a_2?
        if (impl.O(dirty2 and 1, 0x12492493 and dirty2 != 306783378 || dirty1 and 3 != 2)) {
            impl.T()
            if (changed and 1 != 0 && !impl.y()) {
                impl.R()
                currentTrailing = trailingIcon
            } else {
                currentTrailing = labeledFieldTrailing
            }
            impl.q()
            // The label lambda is remembered under a fixed key and captures count and maxCount,
            // feeding the "count/max" label.
            val labelContent = androidx.compose.runtime.internal.b_2.d(-2033539873, true,
                LabeledTextFieldContent(count, maxCount), impl)
            val shifted = dirty2 shl 3
            // The literal 1 passed as minLines keeps the label field at a minimum of one line;
            // defaults 128 leaves textStyle to be resolved by the callee.
            textFieldWithLabel(modifier, value, onValueChange, placeholder, currentTrailing, shape, colors, null, 1,
                maxLines, labelContent, impl,
                (0x3ffffe and dirty2) or (0xe000000 and shifted) or (shifted and 0x70000000), 128)
        } else {
            impl.R()
            currentTrailing = trailingIcon
        }
        val scope = impl.r()
        if (scope != null) {
            scope.d = LabeledTextFieldLambda(modifier, value, onValueChange, placeholder, currentTrailing, shape, colors,
                maxLines, count, maxCount, changed, changed1)
        }
    }

    @JvmStatic
    fun textFieldWithLabel(
        modifier: Modifier?,
        value: String?,
        onValueChange: Function1<String, Unit>,
        placeholder: a_2?,
        trailingIcon: a_2?,
        shape: CornerShape?,
        colors: TextFieldColors?,
        textStyle: TextStyle?,
        minLines: Int,
        maxLines: Int,
        label: a_2,
        composer: Composer?,
        changed: Int,
        defaults: Int
    ) {
        val impl = composer as ComposerImpl
        impl.a0(1884740051)
        val modifierDefault = defaults and 1
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if (changed and 6 == 0) {
            (if (impl.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        val valueDefault = defaults and 2
        var currentValue = value
        if (valueDefault != 0) {
            dirty = dirty or 0x30
        } else if (changed and 0x30 == 0) {
            dirty = dirty or (if (impl.f(value)) 32 else 16)
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or (if (impl.h(onValueChange)) 256 else 128)
        }
        val placeholderDefault = defaults and 8
        var currentPlaceholder = placeholder
        if (placeholderDefault != 0) {
            dirty = dirty or 0xc00
        } else if (changed and 0xc00 == 0) {
            dirty = dirty or (if (impl.h(placeholder)) 2048 else 1024)
        }
        val trailingDefault = defaults and 0x10
        var currentTrailing = trailingIcon
        if (trailingDefault != 0) {
            dirty = dirty or 0x6000
        } else if (changed and 0x6000 == 0) {
            dirty = dirty or (if (impl.h(trailingIcon)) 16384 else 8192)
        }
        if (0x30000 and changed == 0) {
            dirty = dirty or (if (defaults and 0x20 == 0 && impl.f(shape)) 131072 else 65536)
        }
        if (0x180000 and changed == 0) {
            dirty = dirty or (if (impl.f(colors)) 1048576 else 524288)
        }
        var dirty2 = dirty or 0xc00000
        val minLinesDefault = defaults and 0x100
        if (minLinesDefault != 0) {
            // When minLines is defaulted, the textStyle static bits (0xc00000) and minLines static
            // bits (0x6000000) are set together from the pre-textStyle word.
            dirty2 = dirty or 0x6c00000
        } else if (0x6000000 and changed == 0) {
            dirty2 = dirty2 or (if (impl.d(minLines)) 67108864 else 33554432)
        }
        if (changed and 0x30000000 == 0) {
            dirty2 = dirty2 or (if (defaults and 0x200 == 0 && impl.d(maxLines)) 536870912 else 268435456)
        }
        val currentModifier: Modifier?
        val currentShape: CornerShape?
        val currentTextStyle: TextStyle?
        var currentMinLines = minLines
        var currentMaxLines = maxLines
        if (impl.O(dirty2 and 1, dirty2 and 0x12492493 != 306783378)) {
            impl.T()
            if (changed and 1 != 0 && !impl.y()) {
                impl.R()
                if (defaults and 0x20 != 0) {
                    dirty2 = dirty2 and 0x70000.inv()
                }
                if (defaults and 0x200 != 0) {
                    // Same maxLines slot clearing as in the skipping branch: bits 28-30 are
                    // dropped when maxLines is defaulted.
                    dirty2 = dirty2 and 0x8fffffff.toInt()
                }
                currentModifier = modifier
                currentShape = shape
                currentTextStyle = textStyle
            } else {
                currentModifier = if (modifierDefault != 0) Modifier else modifier
                if (valueDefault != 0) {
                    currentValue = ""
                }
                if (placeholderDefault != 0) {
                    currentPlaceholder = textFieldPlaceholder
                }
                if (trailingDefault != 0) {
                    currentTrailing = textFieldTrailing
                }
                if (defaults and 0x20 != 0) {
                    currentShape = ColorTokensHolder.shapes.textFieldShape
                    dirty2 = dirty2 and 0x70000.inv()
                } else {
                    currentShape = shape
                }
                // textStyle is always replaced by TextStyle.d on this path, whatever the caller
                // passed.
                currentTextStyle = TextStyle.d
                if (minLinesDefault != 0) {
                    currentMinLines = 1
                }
                if (defaults and 0x200 != 0) {
                    dirty2 = dirty2 and 0x8fffffff.toInt()
                    currentMaxLines = currentMinLines
                }
            }
            impl.q()
            slotRow(currentModifier, androidx.compose.runtime.internal.b_2.d(568853156, true,
                com.mapbox.maps.extension.compose.wsn.composables.d_2(currentValue, onValueChange, currentPlaceholder,
                    currentTrailing, currentShape, colors, currentTextStyle, currentMinLines, currentMaxLines, 2), impl),
                label, impl, (dirty2 and 0xe) or 0x1b0)
        } else {
            impl.R()
            currentModifier = modifier
            currentShape = shape
            currentTextStyle = textStyle
        }
        val scope = impl.r()
        if (scope != null) {
            scope.d = TextFieldWithLabelLambda(currentModifier, currentValue, onValueChange, currentPlaceholder,
                currentTrailing, currentShape, colors, currentTextStyle, currentMinLines, currentMaxLines, label, changed,
                defaults)
        }
    }

    @JvmStatic
    fun outlinedValueField(
        modifier: Modifier?,
        value: String?,
        onValueChange: Function1<String, Unit>,
        label: a_2?,
        placeholder: a_2?,
        shape: RoundedShape?,
        colors: TextFieldColors?,
        minLines: Int,
        maxLines: Int,
        enabled: Boolean,
        keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?,
        composer: Composer?,
        changed: Int,
        defaults: Int
    ) {
        val impl = composer as ComposerImpl
        impl.a0(-234132651)
        val dirty = if (changed and 6 == 0) (if (impl.f(modifier)) 4 else 2) or changed else changed
        val valueDefault = defaults and 2
        var currentValue = value
        var dirty1 = if (valueDefault != 0) dirty or 0x30 else dirty or (if (impl.f(value)) 32 else 16)
        if (changed and 0x180 == 0) {
            dirty1 = dirty1 or (if (impl.h(onValueChange)) 256 else 128)
        }
        if (changed and 0xc00 == 0) {
            dirty1 = dirty1 or (if (impl.h(label)) 2048 else 1024)
        }
        if (changed and 0x6000 == 0) {
            dirty1 = dirty1 or (if (impl.h(placeholder)) 16384 else 8192)
        }
        var currentShape = shape
        // Shape and colours are compared on every call here, ignoring the incoming changed bits
        // for those slots.
        val shapeBits = if (defaults and 0x20 == 0 && impl.f(shape)) 131072 else 65536
        val dirty2 = dirty1 or shapeBits or (if (impl.f(colors)) 1048576 else 524288)
        val minLinesDefault = defaults and 0x80
        val dirty3 = if (minLinesDefault != 0) {
            dirty2 or 0xc00000
        } else {
            dirty2 or (if (impl.d(minLines)) 8388608 else 4194304)
        }
        val maxLinesBits = if (defaults and 0x100 == 0 && impl.d(maxLines)) 67108864 else 33554432
        // 0x30000000 marks enabled as static, and the body replaces it with true on the default
        // path.
        var dirty4 = dirty3 or maxLinesBits or 0x30000000
        var currentMinLines = minLines
        var currentMaxLines = maxLines
        var currentEnabled = enabled
        val currentOptions: KeyboardOptions?
        val currentActions: KeyboardActions?
        if (impl.O(dirty4 and 1, 0x12492493 and dirty4 != 306783378)) {
            impl.T()
            if (changed and 1 != 0 && !impl.y()) {
                impl.R()
                if (defaults and 0x20 != 0) {
                    dirty4 = dirty4 and 0x70000.inv()
                }
                if (defaults and 0x100 != 0) {
                    // Clears bits 25-27, the maxLines slot in this layout, so a default maxLines
                    // is never reported as unchanged from the caller.
                    dirty4 = dirty4 and 0xf1ffffff.toInt()
                }
                currentActions = keyboardActions
                currentOptions = keyboardOptions
            } else {
                if (valueDefault != 0) {
                    currentValue = ""
                }
                if (defaults and 0x20 != 0) {
                    currentShape = ColorTokensHolder.shapes.outlinedShape
                    dirty4 = dirty4 and 0x70000.inv()
                }
                if (minLinesDefault != 0) {
                    currentMinLines = 1
                }
                if (defaults and 0x100 != 0) {
                    dirty4 = dirty4 and 0xf1ffffff.toInt()
                    currentMaxLines = currentMinLines
                }
                // Keyboard options and actions always take their defaults on this path, so the
                // caller's values are ignored on first composition.
                currentOptions = KeyboardOptions.c
                currentActions = KeyboardActions.c
                currentEnabled = true
            }
            impl.q()
            val shifted = dirty4 shl 6
            // 0xc00 and 0xdb0000 mark the null and constant arguments as static for the outlined
            // text field.
            d4_2.a(currentValue, onValueChange, modifier, currentEnabled, null, null, label, placeholder, false, null,
                currentOptions, currentActions, true, currentMaxLines, currentMinLines, currentShape, colors, impl,
                (dirty4 shr 3 and 0x7e) or (shifted and 0x380) or 0xc00 or (dirty4 shl 12 and 0x1c00000)
                    or (dirty4 shl 15 and 0x70000000),
                (0xe000000 and dirty4) or 0xdb0000 or (shifted and 0x70000000),
                dirty4 shr 12 and 0x3f0, 1080688)
        } else {
            impl.R()
            currentOptions = keyboardOptions
            currentActions = keyboardActions
        }
        val scope = impl.r()
        if (scope != null) {
            scope.d = OutlinedValueFieldLambda(modifier, currentValue, onValueChange, label, placeholder, currentShape,
                colors, currentMinLines, currentMaxLines, currentEnabled, currentOptions, currentActions, changed, defaults)
        }
    }

    @JvmStatic
    fun defaultLabeledField(
        modifier: Modifier.Companion?,
        value: String?,
        onValueChange: Function1<String, Unit>,
        placeholder: a_2?,
        trailingIcon: a_2?,
        shape: RoundedShape?,
        colors: TextFieldColors?,
        minLines: Int,
        maxLines: Int,
        composer: Composer?,
        changed: Int
    ) {
        val label = defaultFieldLabel
        val impl = composer as ComposerImpl
        impl.a0(-1641791779)
        // Every parameter except colours is marked static with a fixed mask, since the default
        // path overwrites them all.
        val dirty = changed or 0x16c36 or (if (impl.f(colors)) 1048576 else 524288) or 0x2c00000
        var currentModifier = modifier
        val currentValue: String?
        val currentPlaceholder: a_2?
        val currentTrailing: a_2?
        val currentShape: RoundedShape?
        var currentMinLines = minLines
        var currentMaxLines = maxLines
        if (impl.O(dirty and 1, 0x12492493 and dirty != 306783378)) {
            impl.T()
            if (changed and 1 != 0 && !impl.y()) {
                impl.R()
                currentValue = value
                currentPlaceholder = placeholder
                currentTrailing = trailingIcon
                currentShape = shape
            } else {
                // On the default path every field input is replaced: the modifier, empty value,
                // default slots, outlined shape and single-line limits.
                currentModifier = Modifier
                currentPlaceholder = defaultFieldPlaceholder
                currentTrailing = defaultFieldTrailing
                currentShape = ColorTokensHolder.shapes.outlinedShape
                currentValue = ""
                currentMinLines = 1
                currentMaxLines = 1
            }
            impl.q()
            slotRow(currentModifier, androidx.compose.runtime.internal.b_2.d(-1345738258, true,
                FieldContentLambda(currentValue, onValueChange, currentPlaceholder, currentTrailing, currentShape, colors,
                    currentMinLines, currentMaxLines, 1), impl),
                label, impl, 438)
        } else {
            impl.R()
            currentValue = value
            currentPlaceholder = placeholder
            currentTrailing = trailingIcon
            currentShape = shape
        }
        val scope = impl.r()
        if (scope != null) {
            // The restart lambda carries the resolved values, so a restarted scope reproduces the
            // same field without re-resolving defaults.
            scope.d = com.mapbox.maps.extension.compose.wsn.composables.d_2(currentModifier, currentValue, onValueChange,
                currentPlaceholder, currentTrailing, currentShape, colors, currentMinLines, currentMaxLines, changed)
        }
    }
}
