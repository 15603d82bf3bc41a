package app.route.model;

import org.jetbrains.annotations.NotNull;

/**
 * Base type for the six singleton sources; the Companion supplies its polymorphic serializer.
 */
@Wb.f
public interface NavigationStopSourceType
{
    @NotNull
    NavigationStopSourceCompanion Companion = NavigationStopSourceCompanion.INSTANCE;
}
