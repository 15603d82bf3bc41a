/*
 * Singleton source type with no state: it prints as "Favorite", is equal to any FavoriteSource and
 * hashes to one constant, and its serializer is created once on demand.
 */
package app.route.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class FavoriteSource implements NavigationStopSourceType
{
    @NotNull
    public static final FavoriteSource INSTANCE = new FavoriteSource();
    /**
     * The serial name here must match the one used for this type in NavigationStopSourceCompanion
     * and SerializerFactory, so renaming one means renaming all.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Favorite", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object other)
    {
        if (this != other) return (other instanceof FavoriteSource);
        return true;
    }

    @Override
    public final String toString()
    {
        return "Favorite";
    }

    @Override
    public final int hashCode()
    {
        return -540966093;
    }

    @NotNull
    public final KSerializer serializer() { return (KSerializer) ((Lazy) serializerLazy).getValue(); }
}
