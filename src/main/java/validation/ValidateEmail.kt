package validation

import java.util.regex.Pattern

/**
 * Checks the login form's email: it must be filled in and shaped like an address (the pattern the
 * sign-up form uses).
 */
class ValidateEmail {
    operator fun invoke(email: String): ValidationResult {
        if (email.isBlank()) return ValidationResult(false, "The email can't be blank")
        if (!EMAIL_PATTERN.matcher(email).matches()) return ValidationResult(false, "That's not a valid email")
        return ValidationResult()
    }

    private companion object {
        val EMAIL_PATTERN: Pattern = Pattern.compile("[A-Z0-9a-z’._%+-]+@[A-Za-z0-9.-]+.[A-Za-z]{2,64}")
    }
}
