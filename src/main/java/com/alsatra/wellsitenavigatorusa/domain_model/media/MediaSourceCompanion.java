/*
 * Returns MediaTypeRawSerializer.INSTANCE as a raw KSerializer, so callers get no compile-time
 * element type.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.media;

import org.jetbrains.annotations.NotNull;

import serialization.KSerializer;

public final class MediaSourceCompanion {
    @NotNull
    public final KSerializer serializer() {
        return MediaTypeRawSerializer.INSTANCE;
    }
}
