package app.route.model;

import org.jetbrains.annotations.NotNull;

/**
 * Note that this returns the route note serializer.
 */
public final class RouteSerializers
{
    public RouteSerializers() { }
    @NotNull
    public final Wb.a_2 serializer()
    {
        return RouteNoteSerializer.INSTANCE;
    }
}
