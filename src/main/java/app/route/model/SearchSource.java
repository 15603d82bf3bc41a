/*
 * Singleton source type that prints as "Search", equals any SearchSource, hashes to a constant,
 * and builds its object serializer once on first use.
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
public final class SearchSource implements NavigationStopSourceType
{
    @NotNull
    public static final SearchSource INSTANCE = new SearchSource();
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Search", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object other)
    {
        // A type check rather than identity makes any SearchSource equal to INSTANCE, matching the
        // single hash value below.
        if (this != other) return (other instanceof SearchSource);
        return true;
    }

    @Override
    public final String toString()
    {
        return "Search";
    }

    @Override
    public final int hashCode()
    {
        return -166094593;
    }

    @NotNull
    public final KSerializer serializer() { return (KSerializer) ((Lazy) serializerLazy).getValue(); }
}
