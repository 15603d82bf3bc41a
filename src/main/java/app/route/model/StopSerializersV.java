/*
 * Holds no state; serializer() forwards to RequestRouteById's companion serializer.
 */
package app.route.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StopSerializersV
{
    public StopSerializersV() {}

    @NotNull
    public final KSerializer serializer() {
        return RequestRouteById.Companion.serializer();
    }

}
