/*
 * Stateless holder whose serializer() simply forwards to RouteStop's companion serializer.
 */
package app.route.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DradeToSerializers
{
    public DradeToSerializers() {}

    @NotNull
    public final KSerializer serializer() { return RouteStop.Companion.serializer(); }

}
