package app.route.model;

import org.jetbrains.annotations.NotNull;

/**
 * Note that this returns the route serializer, not a stop serializer.
 */
public final class StopSerializers
{
    public StopSerializers() {}

    @NotNull
    public final Wb.a_2 serializer()
    {
        return RouteSerializer.INSTANCE;
    }
}
