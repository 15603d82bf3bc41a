package app.util.holder

/**
 * Outcome of a use case or repository call: [Success] with its value, or [Failure] with a message.
 */
sealed class AppResult<out T> {
    data class Success<out T>(val value: T) : AppResult<T>()

    data class Failure(val message: String? = null) : AppResult<Nothing>() {
        val error: String? get() = message
    }

    /**
     * Holds a value only in its Success subtype; any other subtype yields null, so null cannot
     * tell failure from a stored null.
     */
    fun getOrNull(): T? = (this as? Success)?.value
}

/** The success value, or [defaultValue] on failure. */
fun <T> AppResult<T>.getOrDefault(defaultValue: T): T = if (this is AppResult.Success) value else defaultValue
