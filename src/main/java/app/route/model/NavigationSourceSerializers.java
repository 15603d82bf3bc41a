/*
 * Holds no state and only forwards serializer() to Coordinate's companion, giving callers an
 * instance-based entry point.
 */
package app.route.model;

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class NavigationSourceSerializers
{
    public NavigationSourceSerializers() {}

    @NotNull
    public final KSerializer serializer() { return Coordinate.Companion.serializer(); }

}
