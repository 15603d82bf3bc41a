/*
 * Holds a shared INSTANCE and one static event channel, both created once at class load.
 */
package com.alsatra.wellsitenavigatorusa.core.recording;

public final class RecordingChannels {
    public static final RecordingChannels INSTANCE = new RecordingChannels();
    public static final kotlinx.coroutines.channels.e_2 eventChannel = kotlinx.coroutines.channels.n_2.a(-1, 6, null);
}
