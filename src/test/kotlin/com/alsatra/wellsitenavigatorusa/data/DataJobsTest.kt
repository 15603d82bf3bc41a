/*
 * Runs the data layer's repositories, DAOs and use cases against a WellsiteDatabase that is built
 * anew for each test through the app's own getInstance. open and close clear the singleton's
 * INSTANCE field by reflection around each test, so no test reuses another's database object.
 * Every test body runs through io on the IO dispatcher. Server-shaped data is handed straight to
 * the use cases, and results are read back from the database and from preferences; the Retrofit,
 * Apollo and Remote Config objects are built so the repositories can be constructed.
 */
package com.alsatra.wellsitenavigatorusa.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.paging.PagingSource
import api3.ApiService
import api3.WellsiteUrls
import app.cache.RemoteConfigReader
import app.cache.local.LocalRoute
import app.cache.local.LocalRouteFolder
import app.cache.local.LocalRouteSummary
import app.cache.local.LocalRouteSummaryWithFolderAndDownloadData
import app.cache.local.LocalRouteToFolderMapping
import app.cache.local.LocalRoutesCache
import app.cache.local.RouteSummariesAndFolders
import app.database.queries.FavoriteFolder
import app.database.queries.LayerEntity
import app.routelist.RouteSummaryMapper
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteType
import com.alsatra.wellsitenavigatorusa.core.network.api.summary.RouteSummaryRemoteSourceImpl
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.LocalRouteSearchCallable
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RemoteRouteListMapper
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListQueries
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteSummaryDescriptionGenerator
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteInfo
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.data.entities.recent.MyLocationRecent
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomFoldersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbFoldersRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.DbMyLayerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.PinnedMarkerRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkerFolderBody
import com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkerResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkersResponseData
import com.alsatra.wellsitenavigatorusa.domain.entities.favorite.FavoriteData
import com.alsatra.wellsitenavigatorusa.domain.entities.favorite.GetFavorites
import com.alsatra.wellsitenavigatorusa.domain.usecase.customMarker.UpdateCustomMarkerInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.favorite.UpdateFavoriteInDBUseCase
import com.alsatra.wellsitenavigatorusa.preferences.AppPreferencesImpl
import com.alsatra.wellsitenavigatorusa.presentation.search.RecentSearchRepository
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceKeys
import com.alsatra.wellsitenavigatorusa.preferences.RawPreferencesDatastoreImpl
import com.alsatra.wellsitenavigatorusa.preferences.RawSharedPreferences
import com.apollographql.apollo.ApolloClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import datetime.DateTimeRepository
import distance.DistanceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.io.File
import java.util.UUID

/** The data layer's jobs, through the app's repositories and use cases on its own Room database. */
// A plain Application: these jobs run below the app's start (StartTest covers that), so its services and workers are left out.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataJobsTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dispatchers = DefaultDispatcherProvider(Dispatchers.Default, Dispatchers.IO, Dispatchers.Unconfined)
    /**
     * Set in open, and replaced again in the migration test after it reopens the database file.
     */
    private lateinit var db: WellsiteDatabase

    @Before
    fun open() {
        // Clears any instance left by a test that failed before its close ran, so getInstance
        // builds a new one.
        forgetDatabase()
        db = WellsiteDatabase.getInstance(app)
    }

    @After
    fun close() {
        // Closed before the instance is forgotten, so no open connection is left behind when the
        // next test builds its own.
        db.close()
        forgetDatabase()
    }

    // The app keeps one database a process; each test gets its own, built the same way.
    private fun forgetDatabase() =
        WellsiteDatabase::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }

    // Room refuses blocking queries on the main thread, as the app's callers do.
    private fun io(block: suspend CoroutineScope.() -> Unit) = runBlocking(Dispatchers.IO, block)

    // The repositories' network half is not used by these jobs.
    private fun api(): ApiService = Retrofit.Builder().baseUrl(WellsiteUrls.apiUrl).build().create(ApiService::class.java)

    @Test
    fun aVersion48DatabaseMigratesTo49AndKeepsItsSearchIndexInStep() = io {
        // Touching writableDatabase makes Room create the file at its current version before the
        // test rewrites it by hand.
        db.openHelper.writableDatabase
        // Closed so that the raw SQLiteDatabase below is the only connection to the file.
        db.close()
        // Opened by file path outside Room, so the table can be rebuilt in its older shape with no
        // Room checks running.
        SQLiteDatabase.openDatabase(app.getDatabasePath(WellsiteDatabase.DATABASE_NAME).path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            execSQL("DROP TABLE LocalRouteTilesDownload")
            // The rebuilt table has no failureReason column, the shape the test treats as version
            // 48.
            execSQL("CREATE TABLE `LocalRouteTilesDownload` (`routeId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `tileTypeDownloadResults` TEXT, PRIMARY KEY(`routeId`))")
            // One row with progress 40 whose missing failureReason must come through the migration
            // as NULL.
            execSQL("INSERT INTO LocalRouteTilesDownload VALUES ('r1', 40, 'IN_PROGRESS', 'ROUTE', NULL)")
            // Setting the user version to 48 makes the next open through Room run its 48-to-49
            // migration.
            version = 48
            close()
        }
        // Forgetting the instance forces getInstance to reopen the file, which is where the
        // migration runs.
        forgetDatabase()
        db = WellsiteDatabase.getInstance(app)
        val sql = db.openHelper.writableDatabase
        // The old row keeps its progress of 40 and reads NULL in the added column.
        sql.query("SELECT progress, failureReason FROM LocalRouteTilesDownload WHERE routeId = 'r1'").use {
            assertTrue(it.moveToFirst())
            assertEquals(40, it.getInt(0))
            assertTrue(it.isNull(1))
        }
        assertEquals(49, sql.version)
        // The summary is inserted after the migration, so the FTS match below holds only if the
        // migrated schema still keeps the search table in step with LocalRouteSummary.
        sql.execSQL("INSERT INTO LocalRouteSummary (id, name, stopsCount, travelLengthMeters, createdAt, updatedAt, type) VALUES (5, 'Pecos Yard', 2, 10, 0, 0, 'DYNAMIC')")
        // A prefix query: 'pecos*' finds the name Pecos Yard, and exactly one row is expected.
        sql.query("SELECT rowid FROM LocalRouteSummaryFTS WHERE LocalRouteSummaryFTS MATCH 'pecos*'").use { assertEquals(1, it.count) }
    }

    @Test
    fun serverFavoritesReplaceTheStoredOnesAndJoinTheirLocalFolders() = io {
        val folders = DbFoldersRepositoryImpl(db)
        // Inserted with 501, the folder id the server favorite below refers to.
        val wells = folders.insertFolder(7, 501, "Wells", "W")
        val favorites = FavoriteRepository2(db, null)
        // A local-only favorite 99 that the server data does not contain; the expected result has
        // no 99, so the server list replaces what was stored.
        favorites.saveFavorite("99", null, DatabaseFavoriteStatus.ONLY_LOCAL.value, true, FavoriteColors.RED)
        val repository = FavoriteRepositoryImpl(api(), db.settingsDao(), db.folderDao(), db.folderFavoriteDao())
        // Favorite 12 names folders 501 and 777; only 501 exists locally, so Wells is the single
        // folder expected for it.
        val result = UpdateFavoriteInDBUseCase(repository, dispatchers)(
            GetFavorites(listOf(FavoriteData(12, "Pad A", "BLUE", listOf(501, 777), false)), true)
        )
        assertTrue(result is AppResult.Success)
        // The server's colour string BLUE comes back as FavoriteColors.BLUE.
        assertEquals(listOf(FavoriteInfo("12", listOf(wells), FavoriteColors.BLUE)), favorites.getAllFavorites())
        assertEquals("Pad A", favorites.getFavoriteName("12"))
        assertEquals(listOf("Wells"), folders.getFolderOptions("12").map { it?.name })
    }

    @Test
    fun aFavoriteLeavesOnlyItsLastFolderAndADeletedFolderDropsTheFavoritesLeftInNone() = io {
        val folders = DbFoldersRepositoryImpl(db)
        val favorites = FavoriteRepository2(db, null)
        val folder = folders.insertFolder(7, null, "Yards", "W")
        favorites.saveFavorite("1", null, DatabaseFavoriteStatus.COMPLETED.value, true, FavoriteColors.DEFAULT)
        favorites.saveFavorite("2", "Gate", DatabaseFavoriteStatus.COMPLETED.value, false, FavoriteColors.GREEN)
        // Both favorites are linked to the one folder directly through the DAO, so any difference
        // below comes from how each favorite was saved.
        db.folderFavoriteDao().insertLinks(listOf(FavoriteFolder(1, folder), FavoriteFolder(2, folder)))
        // Both sit in the same folder, yet 1 is kept and 2 may be removed; the two were saved with
        // opposite boolean flags.
        assertFalse(favorites.canRemoveFavorite("1"))
        assertTrue(favorites.canRemoveFavorite("2"))
        // A null entry comes first in the options, ahead of the linked folder.
        assertEquals(listOf(null, "Yards"), folders.getFolderOptions("1").map { it?.name })

        // Deleting the folder alone leaves the favorites in place; deleteLinkedFavorites is then
        // given both ids, and only 1, the one that could not be removed, is expected to remain.
        folders.deleteFolder(folder)
        favorites.deleteLinkedFavorites(listOf(1, 2))
        assertEquals(listOf(1), favorites.getFavorites().map { it.markerId })
        // Favorite 1 keeps its DEFAULT colour through the cleanup.
        assertEquals(FavoriteColors.DEFAULT, favorites.getFavoriteColor("1"))
    }

    @Test
    fun serverCustomMarkersAreStoredInTheirFoldersInOrder() = io {
        // A folder with 300, the id both good server markers point to.
        val route = DbCustomFoldersRepository(db).insertFolder(7, "Route A", 300)
        // Marker 3 has the latitude n/a and no folder link, and the expected stored set has no
        // Bad, while the result is still a Success.
        val response = CustomMarkerResponse(listOf(
            CustomMarkersResponseData(1, "Gate", "31.5", "-102.1", 7, "RED", false, listOf(CustomMarkerFolderBody(300, 2))),
            CustomMarkersResponseData(2, "Yard", "31.6", "-102.2", 7, "BLUE", true, listOf(CustomMarkerFolderBody(300, 1))),
            CustomMarkersResponseData(3, "Bad", "n/a", "-102.3", 7, "RED", true, emptyList()),
        ), true)
        val result = UpdateCustomMarkerInDBUseCase(CustomMarkerRepository(api(), db), dispatchers)(response)
        assertTrue(result is AppResult.Success)
        val markers = DbCustomMarkersRepository(db)
        // Yard comes before Gate: the folder lists markers by the second value of their folder
        // body (1 for Yard, 2 for Gate), not by server id.
        assertEquals(listOf("Yard", "Gate"), markers.getMarkersForFolder(route).map { it.name })
        assertEquals(setOf("Gate", "Yard"), markers.getCustomMarkersBlocking().map { it.name }.toSet())
        val sections = markers.getCustomMarkersFolderSections(7)
        // One folder section, Route A, holding both markers.
        assertEquals(listOf("Route A" to 2), sections.folders.map { it.name to it.size })
    }

    @Test
    fun customMarkersAreEditedMovedAndHiddenForTheUserWhoUnpinnedThem() = io {
        val markers = DbCustomMarkersRepository(db)
        val folders = DbCustomFoldersRepository(db)
        // The returned ids are turned into strings because the repositories below take marker ids
        // as strings.
        val gate = markers.insertCustomMarker(31.5, -102.1, 0, DatabaseFavoriteStatus.ONLY_LOCAL.value, null, "Gate", "RED", false).toString()
        val yard = markers.insertCustomMarker(31.6, -102.2, 1, DatabaseFavoriteStatus.ONLY_LOCAL.value, null, "Yard", "RED", true).toString()
        val folder = folders.insertFolder(7, "Pads", null)
        // Links gate to Pads; yard stays with no folder link, which reads back as a single null
        // entry.
        CustomMarkerRepository(api(), db).insertCustomMarkerFolder(gate, folder, 0)
        assertEquals(listOf("Pads"), folders.getFoldersForMarker(gate).map { it?.name })
        assertEquals(listOf(null), folders.getFoldersForMarker(yard).map { it?.name })

        // Renames and moves the marker; getCustomMarker then finds it only at the new coordinates.
        markers.updateCustomMarker(gate, "Gate 2", false, "BLUE", 31.7, -102.3, DatabaseFavoriteStatus.COMPLETED.value)
        assertEquals("Gate 2", markers.getCustomMarker(31.7, -102.3, gate)?.name)
        folders.deleteFolder(folder)
        // After its folder is gone, updateMainFolderMarkers with gate's id returns it to the
        // single null entry, the same as a marker never filed.
        markers.updateMainFolderMarkers(listOf(gate.toInt()))
        assertEquals(listOf(null), folders.getFoldersForMarker(gate).map { it?.name })

        // Unpinned for 7 only: the list for 7 drops Yard, while the list for 8 still holds both
        // markers.
        PinnedMarkerRepository(db).unpinCustomMarker(yard, 7)
        assertEquals(listOf("Gate 2"), markers.getCustomMarkers(7).map { it.name })
        assertEquals(2, markers.getCustomMarkers(8).size)
    }

    @Test
    fun aDownloadedLayerIsStoredWithItsVersionAndListed() = io {
        val layers = DbMyLayerRepository(db)
        // Two layers stored with the OFFLINE key for W and the ONLINE key for R.
        layers.insertLayers(listOf(
            LayerEntity("W", "Wells", "All wells", 1, byteArrayOf(1), null, true, MyLayerType.OFFLINE.key),
            LayerEntity("R", "Rigs", "Rigs", 1, byteArrayOf(2), null, true, MyLayerType.ONLINE.key),
        ))
        // Sets W's version to 3 and its update time in milliseconds, which is read back through
        // lastUpdated.time.
        layers.updateLayerVersion("W", 3, 1_700_000_000_000)
        // single() expects W alone among the saved layers; R was inserted the same way but gets no
        // version update here.
        val wells = layers.getSavedLayers().single()
        assertEquals("W" to 3, wells.id to wells.version)
        assertEquals(1_700_000_000_000, wells.lastUpdated?.time)
        // getLayers still lists R and maps its stored key back to ONLINE.
        assertEquals(MyLayerType.ONLINE, layers.getLayers().first { it.id == "R" }.type)
        // getLayerValue returns the raw key stored for W.
        assertEquals(MyLayerType.OFFLINE.key, layers.getLayerValue("W"))
    }

    @Test
    fun onlyEnabledDownloadedLayersCountAsTheUsersLayers() = io {
        val layers = DbMyLayerRepository(db)
        // Stored with version 1 and empty data, and the test expects it not to count as a layer
        // until updateVersion runs.
        layers.insertLayers(listOf(LayerEntity("W", "Wells", "", 1, byteArrayOf(), null, true, MyLayerType.OFFLINE.key)))
        assertFalse(layers.hasLayer("W"))
        assertFalse(layers.hasUserLayers())
        // Version 2 at time 5 makes W count both for hasLayer and for hasUserLayers.
        layers.updateVersion("W", 2, 5L)
        assertTrue(layers.hasLayer("W"))
        assertTrue(layers.hasUserLayers())
        // disableLayers takes an ArrayList and enableLayers a List; disabling hides W from the
        // saved layers and from hasUserLayers.
        layers.disableLayers(arrayListOf("W"))
        assertFalse(layers.hasUserLayers())
        assertEquals(emptyList<String>(), layers.getSavedLayers().map { it.id })
        // Enabling brings W back with no new version update.
        layers.enableLayers(listOf("W"))
        assertEquals(listOf("W"), layers.getSavedLayers().map { it.id })
    }

    @Test
    fun recentSearchesKeepTheTenNewestOfTheUsersLayer() = io {
        val layers = DbMyLayerRepository(db)
        (1..12).forEach { layers.saveRecentSearch(7, "W", "$it", 31.0 + it, -102.0, "Well $it", null) }
        // Twelve searches were saved under 7 and W, numbered 1 to 12 with latitude 31 plus their
        // number.
        val recents = RecentSearchRepository(db, app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)).getLocationRecents(7, "W")
        // Newest first and capped at ten: 12 down to 3, so searches 1 and 2 fall off.
        assertEquals((12 downTo 3).map { "$it" }, recents.map { (it as MyLocationRecent).id })
        // Search 12 has latitude 31 + 12 = 43.0, and its null description reads back as an empty
        // string.
        assertEquals(Triple("Well 12", "", 43.0), (recents.first() as MyLocationRecent).run { Triple(name, description, latitude) })
        // R has no searches, so the list is empty rather than falling back to W's.
        assertEquals(emptyList<Any>(), RecentSearchRepository(db, app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)).getLocationRecents(7, "R"))
    }

    @Test
    fun routeListPagesTheStoredSummariesWithTheirFoldersAndFindsThemByNameOrFolder() = io {
        val core = routeList()
        // Two summaries with updatedAt 100 and 200, and one folder, Permian, linked to summary 1
        // only.
        core.routeListDao.insertRouteSummariesAndFolders(RouteSummariesAndFolders(
            arrayListOf(summary(1, "North Pad", 100), summary(2, "South Yard", 200)),
            arrayListOf(LocalRouteFolder(10, "Permian", 1, 0, 0)),
            arrayListOf(LocalRouteToFolderMapping(1, 10)),
        ))
        // The page puts South Yard (200) before North Pad (100), newest update first, and gives
        // the route in no folder an empty folderNames string.
        assertEquals(listOf("South Yard" to "", "North Pad" to "Permian"), page(RouteListQueries(core, 3).invoke()).map { it.name to it.folderNames })
        // collapseWhitespace is an extension declared in RouteListRepositoryCore's companion,
        // hence the with block; the padded nor is expected to find North Pad alone.
        val byName = with(RouteListRepositoryCore) { "  nor ".collapseWhitespace() }
        assertEquals(listOf(1L), page(LocalRouteSearchCallable(core, byName, 2).invoke()).map { it.id })
        // A prefix query on the folder name also finds route 1, so the search covers folder names
        // as well as route names.
        assertEquals(listOf(1L), page(LocalRouteSearchCallable(core, "perm*", 2).invoke()).map { it.id })
        // Ids are passed as strings; what remains is route 2 with updatedAt 200.
        core.deleteRoutesByIds(listOf("1"))
        assertEquals(listOf(2L to 200L), core.getAllRouteIdsAndUpdatedAtASC().map { it.id to it.updatedAt })
    }

    @Test
    fun theRouteCacheKeepsTheMostRecentlyUsedRoutesWithinItsLimit() = io {
        // The route cache is reached through pendingDeleteDao; each save with limit 2 keeps the
        // two routes with the latest lastUsedAt.
        val cache = db.pendingDeleteDao()
        (1..3).forEach { cache.saveRouteDeletingLeastRecentlyUsed(cached(it, lastUsedAt = it * 10L), cacheLimit = 2) }
        // Saving routes 1, 2 and 3 at times 10, 20 and 30 with limit 2 drops route 1, the oldest.
        assertEquals(listOf(2, 3), cache.getExistingIds(listOf(1, 2, 3)).sorted())
        // Route 2 now reads as used at 100, later than route 3 at 30.
        cache.updateLastUsedAt(2, 100)
        // Saving route 4 at 40 then evicts route 3, the oldest at 30, which leaves 2 and 4.
        cache.saveRouteDeletingLeastRecentlyUsed(cached(4, lastUsedAt = 40), cacheLimit = 2)
        assertEquals(listOf(2, 4), cache.getExistingIds(listOf(1, 2, 3, 4)).sorted())
        cache.updateDownloadStatus(4, LocalRouteCacheDownloadStatus.DOWNLOADED)
        // Statuses come back as a map keyed by id; route 2 keeps the NOT_DOWNLOADED it was saved
        // with.
        assertEquals(mapOf(2 to LocalRouteCacheDownloadStatus.NOT_DOWNLOADED, 4 to LocalRouteCacheDownloadStatus.DOWNLOADED), cache.getStatusesForIds(listOf(2, 4)))
        // The stored route comes back whole, with the name Route 4 and the length 1000 that cached
        // gave it.
        assertEquals("Route 4" to 1000, cache.getById(4)?.route?.run { name to travelLengthMeters })
    }

    @Test
    fun routeCacheSyncIdsAndTheLastSyncDateAreKeptInThePreferences() = io {
        // The DataStore file gets a random name, so no value stored by an earlier test is read.
        val prefs = AppPreferencesImpl(
            RawSharedPreferences(app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)),
            RawPreferencesDatastoreImpl(PreferenceDataStoreFactory.create(produceFile = { File(app.filesDir, "datastore/${UUID.randomUUID()}.preferences_pb") })),
        )
        // Reads 0 when nothing is stored.
        assertEquals(0L, prefs.getLastSyncedRouteListDate().first())
        // Stored by setRouteCacheSyncId and read back by getLastSyncedRouteListDate, so the two
        // share one stored value.
        prefs.setRouteCacheSyncId(1_700_000_000_000)
        assertEquals(1_700_000_000_000, prefs.getLastSyncedRouteListDate().first())
        // From the raw text 4, x, 7 the spaces are trimmed and x, which is no number, is dropped,
        // giving 4 and 7.
        prefs.write(PreferenceKeys.routeCacheSyncUpdatedIds, " 4, x,7")
        assertEquals(listOf(4L, 7L), prefs.getRouteCacheSyncUpdatedIds())
        // With no deleted ids stored, the read gives an empty list.
        assertEquals(emptyList<Long>(), prefs.getRouteCacheSyncDeletedIds())
    }

    /**
     * The route name Route n and the length 1000 are what the cache test reads back; lastUsedAt
     * alone decides eviction.
     */
    private fun cached(id: Int, lastUsedAt: Long) = LocalRoutesCache(id, "g$id",
        LocalRoute("Route $id", null, 60, 1000, true, "[]", null, emptyList(), null, null, emptyList(), "[]", "[]", false, 0L),
        lastUsedAt, LocalRouteCacheDownloadStatus.NOT_DOWNLOADED)

    /**
     * createdAt and updatedAt both take updatedAt; the stop count and the DYNAMIC type are the
     * same for every summary.
     */
    private fun summary(id: Long, name: String, updatedAt: Long) =
        LocalRouteSummary(id, name, 2, 1000, updatedAt, updatedAt, LocalRouteType.DYNAMIC, false)

    /**
     * The query objects are typed Any?, so page assumes a PagingSource, loads one refresh of up to
     * 20 items from the start with no key, and expects a Page; an Error result would throw
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun page(source: Any?): List<LocalRouteSummaryWithFolderAndDownloadData> =
        ((source as PagingSource<Int, Any>).load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page<Int, Any>).data
            .map { it as LocalRouteSummaryWithFolderAndDownloadData }

    /**
     * Builds the route-list core over this test's database, with the DAOs and the preferences that
     * the route-list test reads and writes.
     */
    private fun routeList(): RouteListRepositoryCore {
        // A fresh randomly named DataStore file, so no sync state left by another test applies.
        val prefs = AppPreferencesImpl(
            RawSharedPreferences(app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)),
            RawPreferencesDatastoreImpl(PreferenceDataStoreFactory.create(produceFile = { File(app.filesDir, "datastore/${UUID.randomUUID()}.preferences_pb") })),
        )
        // pendingDeleteDao goes in beside routeSummaryDao, the same DAO the route-cache test uses
        // directly.
        return RouteListRepositoryCore(
            db.routeSummaryDao(), db.pendingDeleteDao(), DateTimeRepository(),
            RouteSummaryRemoteSourceImpl(ApolloClient.Builder().serverUrl(WellsiteUrls.graphqlUrl).build()),
            RemoteConfigReader(FirebaseRemoteConfig.getInstance()), RouteSummaryMapper, prefs,
            RouteSummaryDescriptionGenerator(DistanceRepository(), DateTimeRepository()),
            RemoteRouteListMapper(DateTimeRepository(), RouteSummaryMapper),
        )
    }
}
