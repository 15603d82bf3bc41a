package app.route.model;

import org.jetbrains.annotations.NotNull;

/**
 * Note that this returns the coordinate serializer.
 */
public final class NavigationSourceSerializers
{
    public NavigationSourceSerializers() {}

    @NotNull
    public final Wb.a_2 serializer() { return CoordinateSerializer.INSTANCE; }

}
