/*
 * Stateless holder whose serializer() returns the RouteSerializer singleton directly.
 */
package app.route.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StopSerializers
{
    public StopSerializers() {}

    @NotNull
    public final KSerializer serializer()
    {
        return RouteSerializer.INSTANCE;
    }
}
