package settings.ui

import kotlinx.serialization.Serializable

// Destinations of the settings screen's own navigation: the list, the four profile editors and
// the password change.
@Serializable
object RoutingHome

@Serializable
object RoutingFirstName

@Serializable
object RoutingLastName

@Serializable
object RoutingPhone

@Serializable
object RoutingEmployer

@Serializable
object RoutingResetPassword

/** Every destination, in the order the screen lists them. */
val navigationDestinations: List<Any> =
    listOf(RoutingHome, RoutingFirstName, RoutingLastName, RoutingPhone, RoutingEmployer, RoutingResetPassword)
