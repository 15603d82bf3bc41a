package app.route.model;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the serializer for reroute requests.
 */
public final class StopSerializersS
{
    public StopSerializersS() {}

    @NotNull
    public final Wb.a_2 serializer() {
        return RequestReRouteSerializer.instance;
    }
}
