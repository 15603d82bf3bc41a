package app.route.model;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the serializer for route-by-id requests.
 */
public final class StopSerializersV
{
    public StopSerializersV() {}

    @NotNull
    public final Wb.a_2 serializer() {
        return RequestRouteByIdSerializer.instance;
    }

}
