/*
 * Holds no state; serializer() forwards to RequestCreateRoute's companion serializer.
 */
package app.route.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StopSerializersP
{
    public StopSerializersP() {}

    @NotNull
    public final KSerializer serializer()
    {
        return RequestCreateRoute.Companion.serializer();
    }
}
