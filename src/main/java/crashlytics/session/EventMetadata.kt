/*
 * Immutable value pairing a session id and timestamp with extra string keys.
 */
package crashlytics.session

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>
)
