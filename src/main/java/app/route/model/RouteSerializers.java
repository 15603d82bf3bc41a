/*
 * Keeps no state; serializer() just returns RouteNote's companion serializer, so every instance
 * behaves the same way.
 */
package app.route.model;

import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RouteSerializers
{
    public RouteSerializers() { }
    @NotNull
    public final KSerializer serializer()
    {
        return RouteNote.Companion.serializer();
    }
}
