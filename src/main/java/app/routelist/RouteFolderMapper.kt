/*
 * Converts route folders in both directions. toLocalRouteFolder turns a fetched Folder2 into the
 * stored LocalRouteFolder. toRouteFolder turns a stored record into the display model, picking a
 * route-count label.
 */
package app.routelist

import app.cache.local.LocalRouteFolder
import app.graphql.Folder2
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.text.PluralTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder

object RouteFolderMapper {
    fun toRouteFolder(localRouteFolder: LocalRouteFolder): RouteFolder =
        with(localRouteFolder) {
            RouteFolder(
                id = id,
                name = name,
                routesCount = routeCount,
                routesCountText =
                    // Counts above 99 get a fixed label instead of the plural text
                    if (routeCount > 99) {
                        // For example, a routeCount of 100 shows the infinity_symbol string, while
                        // 99 still uses the plural resource with 99 as its quantity.
                        TextResource.fromStringRes(R.string.infinity_symbol)
                    } else {
                        PluralTextResource(
                            R.plurals.folder_list_item_route_count_label,
                            routeCount,
                        )
                    },
            )
        }

    fun toLocalRouteFolder(
        routeFolder: Folder2,
        parseDateTime: (String) -> Long,
    ): LocalRouteFolder {
        // The id and routeCount are converted with toLong() and toInt(). Both timestamps are
        // stringified and handed to the caller's parseDateTime, so the parsing rules belong to the
        // caller.
        return LocalRouteFolder(
            id = routeFolder.id.toLong(),
            name = routeFolder.name,
            createdAt = parseDateTime(routeFolder.createdAt.toString()),
            updatedAt = parseDateTime(routeFolder.updatedAt.toString()),
            routeCount = routeFolder.routeCount.toInt(),
        )
    }
}
