/*
 * Returns the one shared AudioRecorderStateSerializer instance as the Serializer for recorder
 * state.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

public final class RecorderSerializers {
    @NotNull
    public final Serializer serializer() {
        return AudioRecorderStateSerializer.INSTANCE;
    }
}
