package app.util.holder

/**
 * Outcome of a use case or repository call: [Success] with its value, or [Failure] with a message.
 */
sealed class AppResult<out T> {
    data class Success<out T>(override val value: T) : AppResult<T>() {
        // The value, as the callers that name it data read it.
        val data: T get() = value
    }

    data class Failure(val message: String? = null) : AppResult<Nothing>() {
        val error: String? get() = message
    }

    /**
     * Holds a value only in its Success subtype; any other subtype yields null, so null cannot
     * tell failure from a stored null.
     */
    fun getOrNull(): T? = (this as? Success)?.value

    /** The success value, or null on failure, for the callers that read it as value. */
    open val value: T? get() = getOrNull()

    @JvmName("valueOrNull")
    fun getValue(): T? = getOrNull()

    fun valueOrDefault(defaultValue: @UnsafeVariance T): T = getOrDefault(defaultValue)
}

/** The success value, or [defaultValue] on failure. */
fun <T> AppResult<T>.getOrDefault(defaultValue: T): T = if (this is AppResult.Success) value else defaultValue
