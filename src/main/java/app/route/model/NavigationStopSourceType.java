/*
 * Member-less marker type for the source singletons, exposing the companion's sealed serializer
 * entry point as Companion.
 */
package app.route.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public interface NavigationStopSourceType
{
    @NotNull
    NavigationStopSourceCompanion Companion = NavigationStopSourceCompanion.INSTANCE;
}
