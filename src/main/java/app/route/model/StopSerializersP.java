package app.route.model;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the serializer for create-route requests.
 */
public final class StopSerializersP
{
    public StopSerializersP() {}

    @NotNull
    public final Wb.a_2 serializer()
    {
        return RequestCreateRouteSerializer.instance;
    }
}
