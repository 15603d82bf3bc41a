package app.navigation.routes

import kotlinx.serialization.Serializable

/** The route navigation destination of the maps host graph. */
@Serializable(with = RouteNavigationSerializer::class)
data class NavigationArgs(
    val isDeeplink: Boolean = false
) {
    // Used by the serializer; an absent element keeps the default.
    constructor(seen: Int, isDeeplink: Boolean) : this(if (seen and 1 == 0) false else isDeeplink)

    /** The route navigation screen shows the user's location; the destination carries no flag for it. */
    val showUserLocation: Boolean get() = true
}
