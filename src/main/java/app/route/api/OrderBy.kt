/*
 * Pairs a generated sort column with a generated sort direction for ordered queries.
 */
package app.route.api

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.OrderByColumn
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.OrderByDirection

data class OrderBy(
    val column: OrderByColumn,
    val order: OrderByDirection
)
