/*
 * Returns the shared LocalMediaPathSerializer.INSTANCE as the serializer for MediaPath.Local, with
 * no new object per call.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.media;

import org.jetbrains.annotations.NotNull;

import serialization.KSerializer;

public final class LocalMediaPathCompanion {
    @NotNull
    public final KSerializer<MediaPath.Local> serializer() {
        return LocalMediaPathSerializer.INSTANCE;
    }
}
