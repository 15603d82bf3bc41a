package app.route.api

import optional.InputValue

/**
 * Type and name may be absent; coordinates stay a plain list, always sent.
 */
data class DeprecatedNavigationStop (
    val type: InputValue<RouteStopType>,
    val coordinates: List<Double>,
    val name: InputValue<String?>
)
