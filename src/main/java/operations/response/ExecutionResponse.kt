/*
 * Bundles an ExecutionResult with optional id translations, further operations and a retry delay
 * in seconds, each defaulting to null.
 */
package operations.response

import com.onesignal.core.internal.operations.ExecutionResult
import com.onesignal.core.internal.operations.Operation

class ExecutionResponse(
    val result: ExecutionResult,
    val idTranslations: Map<String, String>? = null,
    val operations: List<Operation>? = null,
    val retryAfterSeconds: Int? = null
) {
}
