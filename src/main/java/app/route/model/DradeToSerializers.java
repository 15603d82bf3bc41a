package app.route.model;

import org.jetbrains.annotations.NotNull;

/**
 * Note that this returns the route stop serializer.
 */
public final class DradeToSerializers
{
    public DradeToSerializers() {}

    @NotNull
    public final Wb.a_2 serializer() { return RouteStopSerializer.INSTANCE; }

}
