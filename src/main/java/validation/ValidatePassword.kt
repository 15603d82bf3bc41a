package validation

/**
 * Checks the login form's password: at least six characters once trimmed, as the sign-up form
 * asks.
 */
class ValidatePassword {
    operator fun invoke(password: String): ValidationResult {
        if (password.trim().length < 6) return ValidationResult(false, "The password needs at least 6 characters")
        return ValidationResult()
    }
}
