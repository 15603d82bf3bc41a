package app.recording.prefill

import kotlinx.serialization.Serializable

/**
 * With the default null, sessionPrefillDetails may be absent from the input and still decode.
 */
@Serializable
data class Recording(
    val sessionPrefillDetails: SessionPrefillDetails? = null
) : RecordingState {
    companion object
}
