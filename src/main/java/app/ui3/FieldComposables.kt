/*
 * Wraps Material 3 TextField and OutlinedTextField in composables with preset shapes, colors and
 * line limits. slotRow stacks one slot above a second, end-aligned slot; textFieldWithLabel and
 * defaultLabeledField put their field in its first slot. labeledTextField goes through
 * textFieldWithLabel and passes a colorPairLabel counter as the second slot. None of these
 * composables hold state: the caller owns the text and must feed each onValueChange result back as
 * value, or the field keeps showing the old text.
 */
package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.darkmode.DarkModeColors
import app.darkmode.DarkModeShapes

// Text field composables; the slots that callers leave out take the field's own defaults.
object FieldComposables {

    // The trailing slot of labeledTextField, which draws nothing.
    @JvmField
    val labeledFieldTrailing: @Composable () -> Unit = {}

    // The placeholder and trailing slots of defaultLabeledField and textFieldWithLabel, which draw nothing.
    @JvmField
    val defaultFieldPlaceholder: @Composable () -> Unit = {}

    @JvmField
    val defaultFieldTrailing: @Composable () -> Unit = {}

    @JvmField
    val textFieldPlaceholder: @Composable () -> Unit = {}

    @JvmField
    val textFieldTrailing: @Composable () -> Unit = {}

    // Column with the first slot on top, a 4-unit spacer and the second slot aligned at the end.
    @Composable
    @JvmStatic
    fun slotRow(
        modifier: Modifier,
        first: @Composable () -> Unit,
        second: @Composable () -> Unit
    ) {
        // The caller's modifier is applied to the Column, so size and padding cover the field and
        // the slot below it together. Each inner slot starts from a fresh Modifier.
        Column(modifier = modifier) {
            first()
            Spacer(modifier = Modifier.height(4.dp))
            // align comes from the Column scope and pushes the second slot to the end edge. The
            // first slot keeps whatever width it sets for itself.
            Box(modifier = Modifier.align(Alignment.End)) {
                second()
            }
        }
    }

    // Shows "count/max", switching to the limit color when both are equal.
    @Composable
    @JvmStatic
    fun colorPairLabel(
        modifier: Modifier = Modifier,
        count: Int,
        max: Int,
        labelColor: Color = DarkModeColors.counterText
    ) {
        // When count equals max, e.g. 10/10, the limit colour is used.
        val color = if (count == max) DarkModeColors.counterLimitText else labelColor
        // Only exact equality switches the color. A count above max, for example 11/10, keeps
        // labelColor, and so does 9/10.
        Text(text = "$count/$max", modifier = modifier, style = MaterialTheme.typography.labelMedium, color = color)
    }

    /**
     * Filled TextField with singleLine fixed to false, so height is set only by minLines and
     * maxLines. maxLines defaults to minLines: with both left out the field is one line tall, and
     * minLines = 3 alone gives a fixed three-line field. The default colors read
     * MaterialTheme.colorScheme.surface at the call site, so they follow the theme in effect
     * there.
     */
    @Composable
    @JvmStatic
    fun valueTextField(
        modifier: Modifier = Modifier,
        value: String = "",
        onValueChange: (String) -> Unit,
        trailingIcon: (@Composable () -> Unit)? = null,
        placeholder: (@Composable () -> Unit)? = null,
        shape: Shape = DarkModeShapes.textFieldShape,
        colors: TextFieldColors = TextFieldDefaults.colors(unfocusedContainerColor = MaterialTheme.colorScheme.surface),
        textStyle: TextStyle = TextStyle.Default,
        minLines: Int = 1,
        maxLines: Int = minLines,
        enabled: Boolean = true,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default
    ) {
        TextField(value = value, onValueChange = onValueChange, modifier = modifier, enabled = enabled,
            textStyle = textStyle, placeholder = placeholder, trailingIcon = trailingIcon,
            keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = false,
            maxLines = maxLines, minLines = minLines, shape = shape, colors = colors)
    }

    // Text field with a "count/max" style label built from count and maxCount.
    @Composable
    @JvmStatic
    fun labeledTextField(
        modifier: Modifier,
        value: String,
        onValueChange: (String) -> Unit,
        placeholder: (@Composable () -> Unit)?,
        trailingIcon: (@Composable () -> Unit)? = labeledFieldTrailing,
        shape: Shape,
        colors: TextFieldColors,
        maxLines: Int,
        count: Int,
        maxCount: Int
    ) {
        // minLines is fixed at 1 and the text style is fixed at TextStyle.Default. count is not
        // taken from value, so the caller must keep the two in step. For example, count 3 with
        // maxCount 3 shows "3/3" in the limit color.
        textFieldWithLabel(modifier, value, onValueChange, placeholder, trailingIcon, shape, colors, TextStyle.Default, 1,
            maxLines) { colorPairLabel(count = count, max = maxCount) }
    }

    /**
     * Puts a full-width TextField in slotRow's first slot and label in its end-aligned second
     * slot. The placeholder and trailingIcon defaults are non-null empty lambdas, which the field
     * receives instead of null.
     */
    @Composable
    @JvmStatic
    fun textFieldWithLabel(
        modifier: Modifier = Modifier,
        value: String = "",
        onValueChange: (String) -> Unit,
        placeholder: (@Composable () -> Unit)? = textFieldPlaceholder,
        trailingIcon: (@Composable () -> Unit)? = textFieldTrailing,
        shape: Shape = DarkModeShapes.textFieldShape,
        colors: TextFieldColors,
        textStyle: TextStyle = TextStyle.Default,
        minLines: Int = 1,
        maxLines: Int = minLines,
        label: @Composable () -> Unit
    ) {
        slotRow(modifier, {
            // fillMaxWidth stretches the field across the Column, whose width comes from the
            // caller's modifier.
            TextField(value = value, onValueChange = onValueChange, modifier = Modifier.fillMaxWidth(),
                textStyle = textStyle, placeholder = placeholder, trailingIcon = trailingIcon, maxLines = maxLines,
                minLines = minLines, shape = shape, colors = colors)
        }, label)
    }

    /**
     * Outlined field that takes a label directly instead of placing one beneath it.
     */
    @Composable
    @JvmStatic
    fun outlinedValueField(
        modifier: Modifier = Modifier,
        value: String = "",
        onValueChange: (String) -> Unit,
        label: (@Composable () -> Unit)?,
        placeholder: (@Composable () -> Unit)?,
        shape: Shape = DarkModeShapes.outlinedShape,
        colors: TextFieldColors,
        minLines: Int = 1,
        maxLines: Int = minLines,
        enabled: Boolean = true,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default
    ) {
        // singleLine is derived from maxLines. With the defaults 1/1 the field is single-line,
        // while maxLines = 3 lets the text wrap up to three lines.
        OutlinedTextField(value = value, onValueChange = onValueChange, modifier = modifier, enabled = enabled,
            label = label, placeholder = placeholder, keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions, singleLine = maxLines == 1, maxLines = maxLines, minLines = minLines,
            shape = shape, colors = colors)
    }

    /**
     * Unlike the other wrappers, maxLines defaults to 1 on its own rather than following minLines.
     */
    @Composable
    @JvmStatic
    fun defaultLabeledField(
        modifier: Modifier = Modifier,
        value: String = "",
        onValueChange: (String) -> Unit,
        placeholder: (@Composable () -> Unit)? = defaultFieldPlaceholder,
        trailingIcon: (@Composable () -> Unit)? = defaultFieldTrailing,
        shape: Shape = DarkModeShapes.outlinedShape,
        colors: TextFieldColors,
        minLines: Int = 1,
        maxLines: Int = 1
    ) {
        // The second slot is empty, but slotRow still adds its 4 dp spacer below the field.
        slotRow(modifier, {
            OutlinedTextField(value = value, onValueChange = onValueChange, modifier = Modifier.fillMaxWidth(),
                placeholder = placeholder, trailingIcon = trailingIcon, maxLines = maxLines, minLines = minLines,
                shape = shape, colors = colors)
        }, {})
    }
}
