/*
 * Stateless singleton variant of NavigationStopSourceType: any ChatSource equals any other, prints
 * as "Chat" and hashes to one constant, and its kotlinx serializer is built on first use and then
 * reused.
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
public final class ChatSource implements NavigationStopSourceType
{
    @NotNull
    public static final ChatSource INSTANCE = new ChatSource();
    /**
     * PUBLICATION mode lets several threads run the factory at once but keeps only one result; the
     * serializer writes no fields and decodes back to INSTANCE.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Chat", INSTANCE, new Annotation[0]));

    @Override // java.lang.Object
    public final boolean equals(Object other)
    {
        if (this != other) return (other instanceof ChatSource);
        return true;
    }

    @Override // java.lang.Object
    public final String toString()
    {
        return "Chat";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1885384815;
    }

    @NotNull
    public final KSerializer serializer() { return (KSerializer) ((Lazy) serializerLazy).getValue(); }

}
