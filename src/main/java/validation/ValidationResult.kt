/*
 * Carries a validation outcome whose defaults mean success with no error message.
 */
package validation

data class ValidationResult(
    val successful: Boolean = true,
    val errorMessage: String? = null
)
