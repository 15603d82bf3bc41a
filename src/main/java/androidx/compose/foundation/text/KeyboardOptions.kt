package androidx.compose.foundation.text

import androidx.compose.animation.N_2
import androidx.compose.ui.text.input.j_2
import androidx.compose.ui.text.input.m_2

/**
 * A group of properties to customize IME options.
 *
 * @property keyboardType The keyboard type to be used in this text field
 * @property imeAction Various options relating to the keyboard action, like "Go", "Send",
 * or "Next"
 */
class KeyboardOptions(imeAction: Int, defaultsMask: Int) {

    // Bit 4 of the mask leaves the keyboard type unspecified (0), otherwise it is 6.
    val keyboardType: Int = if ((defaultsMask and 4) != 0) 0 else 6

    // Bit 8 of the mask leaves the IME action unspecified (-1).
    val imeAction: Int = if ((defaultsMask and 8) != 0) -1 else imeAction

    /**
     * Only keyboard type and IME action are compared, since every other option is fixed in this
     * class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false
        return true &&
            keyboardType == other.keyboardType &&
            imeAction == other.imeAction
    }

    override fun hashCode(): Int {
        // The unspecified capitalization and the null options add fixed parts to the hash.
        var result = (-1).hashCode() * 961
        // Each field is folded into the hash with its own multiplier, so swapping type and action
        // values changes the hash.
        result = N_2.b(keyboardType, result, 31)
        return N_2.b(imeAction, result, 29791)
    }

    override fun toString(): String {
        return "KeyboardOptions(" +
            "capitalization=Unspecified, " +
            "autoCorrectEnabled=null, " +
            "keyboardType=${m_2.a(keyboardType)}, " +
            "imeAction=${j_2.a(imeAction)}, " +
            "platformImeOptions=null" +
            "showKeyboardOnFocus=null, " +
            "hintLocales=null)"
    }

    /**
     * Default sets both default bits, giving keyboard type 0 and IME action -1 whatever action is
     * passed.
     */
    companion object {
        /**
         * Default KeyboardOptions values.
         */
        val Default = KeyboardOptions(0, 127)
    }
}
