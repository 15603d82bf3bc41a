/*
 * Holds no state; serializer() forwards to RequestReRoute's companion serializer.
 */
package app.route.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StopSerializersS
{
    public StopSerializersS() {}

    @NotNull
    public final KSerializer serializer() {
        return RequestReRoute.Companion.serializer();
    }
}
