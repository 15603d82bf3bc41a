package app.route.model;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton source; equality is by type, so any ChatSource equals INSTANCE.
 */
@Wb.f
public final class ChatSource implements NavigationStopSourceType
{
    @NotNull
    public static final ChatSource INSTANCE = new ChatSource();
    /**
     * PUBLICATION mode means concurrent callers may each run the factory, but only one result is
     * kept.
     */
    public static final Object serializerLazy = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(2));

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
        // Fixed constant, consistent with the type-based equals.
        return 1885384815;
    }

    @NotNull
    public final Wb.a_2 serializer() { return (Wb.a_2) ((Lazy) serializerLazy).getValue(); }

}
