package app.route.model;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the navigation stop serializer.
 */
public final class RouteDownloadSerializers
{
    public RouteDownloadSerializers() {}

    @NotNull
    public final Wb.a_2 serializer() { return NavigationStopSerializer.instance; }

}
