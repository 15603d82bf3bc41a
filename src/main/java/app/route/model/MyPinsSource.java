package app.route.model;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton source with equality decided only by type.
 */
@Wb.f
public final class MyPinsSource implements NavigationStopSourceType
{
    @NotNull
    public static final MyPinsSource INSTANCE = new MyPinsSource();
    /**
     * Index 5 selects the MyPins object serializer; initialised lazily, with one value published.
     */
    public static final Object serializerLazy = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(5));

    @Override
    public final boolean equals(Object other)
    {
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
        // Constant hash that agrees with the type-based equals.
        return -319913823;
    }

    @NotNull
    public final Wb.a_2 serializer() { return (Wb.a_2) ((Lazy) serializerLazy).getValue(); }
}
