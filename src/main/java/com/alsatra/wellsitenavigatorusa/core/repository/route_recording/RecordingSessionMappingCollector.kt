/*
 * Lets a collector of RecordingSession values receive LocalRecordingSession emissions by
 * converting each one with the repository's recordingMapper before forwarding it.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.route_recording

import kotlinx.coroutines.flow.FlowCollector
import app.cache.local.LocalRecordingSession
import app.dradeto.serialization.RecordingSession

/**
 * Maps [LocalRecordingSession] emissions to [RecordingSession] for delegate.
 */
class RecordingSessionMappingCollector(
    private val delegate: FlowCollector<RecordingSession?>,
    private val repository: RecordingSessionRepositoryImpl,
) : FlowCollector<LocalRecordingSession?> {
    override suspend fun emit(value: LocalRecordingSession?) {
        // A null emission is forwarded as null without calling the mapper.
        delegate.emit(value?.let { repository.recordingMapper.toRecordingSession(it) })
    }
}
