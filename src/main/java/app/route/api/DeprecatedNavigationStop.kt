/*
 * Describes one stop by its coordinate list, with type and name wrapped in Optional so an omitted
 * field differs from null.
 */
package app.route.api

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIStopType
import com.apollographql.apollo.api.Optional

data class DeprecatedNavigationStop (
    val type: Optional<APIStopType?>,
    val coordinates: List<Double>,
    val name: Optional<String?>
)
