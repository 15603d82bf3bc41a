/*
 * Builds a SealedClassSerializer for MediaPath that knows two subtypes, Local and Remote. It pairs
 * each subtype, by array position, with its serializer. serializer() builds a new serializer
 * object on every call, while the companion itself is the single shared INSTANCE.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.media;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

import serialization.KSerializer;
import serialization.SealedClassSerializer;

public final class MediaPathCompanion {
    public static final MediaPathCompanion INSTANCE = new MediaPathCompanion();

    @NotNull
    public final KSerializer<MediaPath> serializer() {
        Annotation[] annotations = new Annotation[0];
        // The class array and the serializer array must keep the same length and order: index 0
        // pairs Local with LocalMediaPathSerializer, and index 1 pairs Remote with
        // RemoteMediaPathSerializer.
        return new SealedClassSerializer("com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath", Reflection.getOrCreateKotlinClass(MediaPath.class), new KClass[]{Reflection.getOrCreateKotlinClass(MediaPath.Local.class), Reflection.getOrCreateKotlinClass(MediaPath.Remote.class)}, new KSerializer[]{LocalMediaPathSerializer.INSTANCE, RemoteMediaPathSerializer.INSTANCE}, annotations);
    }
}
