/*
 * Stateless holder whose serializer() forwards to NavigationStop's companion, creating nothing of
 * its own.
 */
package app.route.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RouteDownloadSerializers
{
    public RouteDownloadSerializers() {}

    @NotNull
    public final KSerializer serializer() { return NavigationStop.Companion.serializer(); }

}
