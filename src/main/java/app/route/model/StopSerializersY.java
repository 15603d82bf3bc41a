/*
 * Holds no state; serializer() forwards to RequestRouteByStops's companion serializer.
 */
package app.route.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StopSerializersY
{
    public StopSerializersY() {}

    @NotNull
    public final KSerializer serializer() {
        return RequestRouteByStops.Companion.serializer();
    }
}
