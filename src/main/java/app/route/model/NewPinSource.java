package app.route.model;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton source with equality decided only by type.
 */
@Wb.f
public final class NewPinSource implements NavigationStopSourceType
{
    @NotNull
    public static final NewPinSource INSTANCE = new NewPinSource();
    /**
     * Index 6 selects the NewPin object serializer; initialised lazily, with one value published.
     */
    public static final Object serializerLazy = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(6));

    @Override
    public final boolean equals(Object other)
    {
        if (this != other) return (other instanceof NewPinSource);
        return true;
    }

    @Override
    public final String toString()
    {
        return "NewPin";
    }

    @Override
    public final int hashCode()
    {
        // Constant hash that agrees with the type-based equals.
        return -308617428;
    }

    @NotNull
    public final Wb.a_2 serializer() { return (Wb.a_2) ((Lazy) serializerLazy).getValue(); }
}
