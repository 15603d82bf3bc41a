package app.graphql


/**
 * Holds the single createRoute field that the mutation selects.
 */
data class CreateRouteData(
    val createRoute: CreateRoute
) : r_2 {
    /**
     * Printed as "Data", not the class name.
     */
    override fun toString(): String = "Data(createRoute=$createRoute)"
}
