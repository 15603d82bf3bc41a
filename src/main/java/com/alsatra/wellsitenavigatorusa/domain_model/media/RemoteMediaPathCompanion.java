/*
 * Returns the shared RemoteMediaPathSerializer.INSTANCE as the serializer for MediaPath.Remote,
 * with no new object per call.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.media;

import org.jetbrains.annotations.NotNull;

import serialization.KSerializer;

public final class RemoteMediaPathCompanion {
    @NotNull
    public final KSerializer<MediaPath.Remote> serializer() {
        return RemoteMediaPathSerializer.INSTANCE;
    }
}
