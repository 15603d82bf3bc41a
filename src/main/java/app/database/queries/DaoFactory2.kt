/*
 * Builds a fresh DAO-style object chosen by index and passes the database to its constructor. Each
 * invoke creates a new instance, so nothing is cached here. The mapping from number to type lives
 * only in this when, and index 9 is the one case that takes no database. Any value outside 0 to
 * 25, including negatives, falls through to RouteCacheDaoImpl instead of failing.
 */
package app.database.queries

import com.alsatra.wellsitenavigatorusa.core.database.daos.CacheDaoHolder
import com.alsatra.wellsitenavigatorusa.core.database.daos.NavigationSessionDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RecordingDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteToTileMappingDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.DradeToStore
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteSummaryDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao_Impl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RoutesCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.SingleStopCacheConverters
import com.alsatra.wellsitenavigatorusa.core.database.daos.TileDao
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase_Impl

// Creates the DAO selected by id for the given database.
public class DaoFactory2(
    public val database: WellsiteDatabase_Impl,
    public val index: Int,
) : Function0<Any?> {
    /**
     * Reordering or inserting cases shifts which object an existing index returns, so callers
     * passing fixed numbers would silently get a different type. For example, 26 and -1 both reach
     * the else branch.
     */
    public override operator fun invoke(): Any? = when (index) {
        0 -> TransactionalDao(database)
        1 -> RoutesCacheDaoImpl(database)
        2 -> Route(database)
        3 -> RecordingDaoImpl(database)
        4 -> TileDao(database)
        5 -> RouteToTileMappingDao(database)
        6 -> RouteTilesDownloadDao_Impl(database)
        7 -> RouteSummaryDaoImpl(database)
        8 -> RouteCacheDao(database)
        9 -> CacheDaoHolder()
        10 -> LocationRecentDao(database)
        11 -> MarkerRecentStore(database)
        12 -> RecentAddressStore(database)
        13 -> LayerDao(database)
        14 -> LatLngRecentStore(database)
        15 -> DatabaseAccess(database)
        16 -> LayerDao2(database)
        17 -> PinnedMarkerDao(database)
        18 -> HazmatDatabaseHolder(database)
        19 -> FolderQueriesImpl(database)
        20 -> FolderMarkerStore(database)
        21 -> HazmatDao(database)
        22 -> StateDao(database)
        23 -> DradeToStore(database)
        24 -> NavigationSessionDaoImpl(database)
        25 -> SingleStopCacheConverters(database)
        else -> RouteCacheDaoImpl(database)
    }
}
