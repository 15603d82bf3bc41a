package app.recording.prefill

import kotlinx.serialization.Serializable

/**
 * With the default null, sessionPrefillDetails may be absent from the input and still decode.
 */
@Serializable(with = RecordingSerializer::class)
data class Recording(
    val sessionPrefillDetails: SessionPrefillDetails? = null
) : LaunchFor {
    // Used by the serializer; an absent element keeps the default.
    constructor(seen: Int, sessionPrefillDetails: SessionPrefillDetails?) : this(sessionPrefillDetails)

    companion object
}
