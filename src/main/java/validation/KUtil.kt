package validation

/** True when the text is a number from -90 to 90, the range of a latitude. */
fun String.isValidLatitude(): Boolean = toDoubleOrNull()?.let { it in -90.0..90.0 } ?: false

/**
 * The coordinate check of the custom-marker forms.
 */
object KUtil {
    /** True when [text] is a valid latitude; see [isValidLatitude]. */
    fun check(text: String): Boolean = text.isValidLatitude()
}
