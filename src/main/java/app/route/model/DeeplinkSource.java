/*
 * Field-less singleton source type that prints as "Deeplink", treats every DeeplinkSource as equal
 * and lazily creates one shared object serializer under its serial name.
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
public final class DeeplinkSource implements NavigationStopSourceType
{
    @NotNull
    public static final DeeplinkSource INSTANCE = new DeeplinkSource();
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Deeplink", INSTANCE, new Annotation[0]));

    @Override // java.lang.Object
    public final boolean equals(Object other)
    {
        // Equality is by type, not identity, so a DeeplinkSource other than INSTANCE still
        // matches.
        if (this != other) return (other instanceof DeeplinkSource);
        return true;
    }

    @Override // java.lang.Object
    public final String toString()
    {
        return "Deeplink";
    }

    @Override // java.lang.Object
    public final int hashCode()
    {
        // One fixed value for all instances keeps hashCode consistent with the type-based equals
        // above.
        return -962523011;
    }

    /**
     * The field is typed Object, so it must be cast to Lazy before getValue(); the first call
     * triggers construction.
     */
    @NotNull
    public final KSerializer serializer() { return (KSerializer) ((Lazy) serializerLazy).getValue(); }
}
