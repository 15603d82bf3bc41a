package app.route.model;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the serializer for route-by-stops requests.
 */
public final class StopSerializersY
{
    public StopSerializersY() {}

    @NotNull
    public final Wb.a_2 serializer() {
        return RequestRouteByStopsSerializer.instance;
    }
}
