/*
 * Singleton source type that prints as "MyPins", compares equal to any MyPinsSource, hashes to a
 * constant, and builds its object serializer lazily once.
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
public final class MyPinsSource implements NavigationStopSourceType
{
    @NotNull
    public static final MyPinsSource INSTANCE = new MyPinsSource();
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.MyPins", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object other)
    {
        // Identity is checked first; otherwise any MyPinsSource counts as equal, which keeps the
        // constant hashCode valid.
        if (this != other) return (other instanceof MyPinsSource);
        return true;
    }

    @Override
    public final String toString()
    {
        return "MyPins";
    }

    @Override
    public final int hashCode()
    {
        return -319913823;
    }

    /**
     * Reads the shared lazy; the cast is required because the field is declared as Object.
     */
    @NotNull
    public final KSerializer serializer() { return (KSerializer) ((Lazy) serializerLazy).getValue(); }
}
