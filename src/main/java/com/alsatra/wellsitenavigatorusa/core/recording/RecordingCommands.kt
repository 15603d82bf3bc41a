package com.alsatra.wellsitenavigatorusa.core.recording

import kotlinx.coroutines.channels.Channel

/** The commands the recording controller sends to the recording service. */
sealed interface RecordingCommand

data object RecordingStartCommand : RecordingCommand

data object RecordingPauseCommand : RecordingCommand

data object RecordingResumeAction : RecordingCommand

data object RecordingStopCommand : RecordingCommand

/**
 * Holds one shared eventChannel for the whole process (RecordingChannels.java is its compiled
 * form): a conflated channel, so only the latest command waits for the service.
 */
object RecordingActions {
    val eventChannel = Channel<RecordingCommand>(Channel.CONFLATED)
}
