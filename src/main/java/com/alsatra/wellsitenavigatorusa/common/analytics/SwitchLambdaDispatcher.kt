/*
 * Implements one Function1 whose behaviour is fixed by the two constructor values: switchId picks
 * a branch of invoke, and captured is the single object that branch works on. invoke casts
 * captured and p1 to the types its branch expects, so the caller must pair each id with matching
 * objects, or a ClassCastException is thrown. The branches fall into groups: Firebase analytics
 * parameters (0–2), error and scroll callbacks, SQLite readers that turn rows into cache entities
 * (6–10), audio and Compose state updates, ViewModel construction (17–18), RouteListState
 * reducers, and menu, navigation and RecyclerView connector helpers. The dispatcher changes none
 * of its own state, so one instance can be invoked any number of times.
 */
package com.alsatra.wellsitenavigatorusa.common.analytics

import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.k3_2
import androidx.compose.runtime.e0_2
import androidx.lifecycle.u0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.measurement.internal.v_2
import com.google.android.gms.measurement.internal.w_2
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import com.alsatra.wellsitenavigatorusa.common.activities.ErrorHandler
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.RouteOverviewViewModelFactory
import com.alsatra.wellsitenavigatorusa.common.application.DradeToViewModelFactory
import com.alsatra.wellsitenavigatorusa.common.widgets.ScrollingListView
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RoutesCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.SingleStopCacheConverters
import com.alsatra.wellsitenavigatorusa.core.database.daos.TileDao
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType
import com.alsatra.wellsitenavigatorusa.core.domain.distance.MetersToMilesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.GenerateLineArcFromPointsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.LineStringToPolylineUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.LocationGeometryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.AddCurrentLocationToStopsDisplayListUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.CreateNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.PromoteSecondarySessionToPrimaryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.PreferencesDispatcherHolder
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.SsoLoginValidationStateHolder
import com.alsatra.wellsitenavigatorusa.core.domain.route.CreateAndNavigateRouteUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.GetCachedRouteByIdUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.GetRouteByIdUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.NavigateByStopsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.ShareRouteWithoutIDUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.ShareRouteUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.AddOrUpdateNoteForRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.GetRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.SaveRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.UpdateRecordingSessionStatus
import com.alsatra.wellsitenavigatorusa.core.domain.time.DateTimeUseCase
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayerState
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayerViewModel
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.ScopedAudioPlayerManager
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.NavigationItemLambda
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopListItemContent
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording.DradeToViewModel
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewViewModel
import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab
import com.alsatra.wellsitenavigatorusa.presentation.RouteListState
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.ConnectorItemDecoration
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.ConnectorSegment
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RateRouteSheetModalViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.SelectHazmatSheetModalFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.SelectHazmatToEditTruckAction
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanFragment
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RouteDownloadStatusHandler
import effects.EffectDispatcher
import localdata.LocalRoute
import app.cache.local.LocalRouteTilesDownload
import app.cache.local.LocalRoutesCache
import app.cache.local.LocalSingleStopRoutesCache
import app.cache.local.LocalTile
import app.cache.local.LocalUserLocationLegRoutesCache
import routelist.DefaultRouteListMode
import routelist.RouteListMode
import routeoverview.RouteOverviewArgs
import dradeto.DradeToArgs
import textbuilder.TextResourceBuilder
import com.google.firebase.analytics.ParametersBuilder as EventParamsBuilder
import uiutil.UiUtils
import kotlin.Pair
import kotlin.jvm.functions.Function1

/**
 * Function that runs one of several small lambdas: [switchId] selects the lambda and
 * [captured] holds the value it closed over.
 */
class SwitchLambdaDispatcher(
    val captured: Any?,
    val switchId: Int,
) : Function1<Any?, Any?> {
    /**
     * Branches that only cause a side effect return Unit. The others return the value they build,
     * or null where a query or lookup finds nothing. The when covers ids 0 through 28 explicitly,
     * and any other id, negative ones included, falls through to the final RecordRoutePlanFragment
     * branch.
     */
    override fun invoke(p1: Any?): Any? = when (switchId) {
        // Adds the captured RevenueCat error to the event parameters as its toString() text under
        // the key "purchase_error". p1 must be the ParametersBuilder of the event being logged.
        0 -> { (p1 as EventParamsBuilder).param("purchase_error", (captured as PurchasesError).toString()); Unit }
        // Unlike branches 0 and 2, the purchase params are not turned into text with toString().
        // They pass through AnalyticsTracker.formatPurchaseParams, and that call's output becomes
        // the parameter value.
        1 -> {
            (p1 as EventParamsBuilder).param(
                "subscription_purchase_params",
                AnalyticsTracker.formatPurchaseParams(captured as PurchaseParams),
            )
            // Unit is returned explicitly so the branch yields a value and not the result of
            // param().
            Unit
        }
        // The captured Package is logged by its toString() text under "subscription_package".
        2 -> { (p1 as EventParamsBuilder).param("subscription_package", (captured as com.revenuecat.purchases.Package).toString()); Unit }
        // p1 must be an Exception. The captured handler is nullable: when it is null the exception
        // is dropped without a call and the branch still returns Unit.
        3 -> { val e = p1 as Exception; (captured as ErrorHandler?)?.invoke(e); Unit }
        // p1 is the target position as an Int. The branch returns whatever smoothScrollToPosition
        // returns.
        4 -> (captured as ScrollingListView).smoothScrollToPosition(p1 as Int)
        // The captured Int is bound to both parameter 1 and parameter 2 of the statement, so the
        // two placeholders always get the same value. A null capture binds SQL NULL to both. For
        // example, 7 binds 7L to each, because the Int is widened to Long for bindLong.
        5 -> { val stmt = p1 as SQLiteStatement; val v = captured as Int?; if (v == null) stmt.bindNull(1) else stmt.bindLong(1, v.toLong()); if (v == null) stmt.bindNull(2) else stmt.bindLong(2, v.toLong()); Unit }
        // Reads every row of LocalRouteTilesDownload into a list, which is empty when the table
        // has no rows. The six column indexes are resolved once, before stepping. Each row then
        // uses them: progress is narrowed from Long to Int, and status and type go through the
        // dao's converters. A NULL failureReason stays null and its converter is not called.
        // tileTypeDownloadResults is passed on as null or text. The finally block closes the
        // statement even if a converter throws partway through the rows.
        6 -> { val dao = captured as RouteTilesDownloadDao; val s = p1 as SQLiteConnection; val _stmt = s.prepare("SELECT * FROM LocalRouteTilesDownload"); try { val _columnIndexOfRouteId = androidx.room.util.a_2.i(_stmt, "routeId"); val _columnIndexOfProgress = androidx.room.util.a_2.i(_stmt, "progress"); val _columnIndexOfStatus = androidx.room.util.a_2.i(_stmt, "status"); val _columnIndexOfType = androidx.room.util.a_2.i(_stmt, "type"); val _columnIndexOfTileTypeDownloadResults = androidx.room.util.a_2.i(_stmt, "tileTypeDownloadResults"); val _columnIndexOfFailureReason = androidx.room.util.a_2.i(_stmt, "failureReason"); val _result = ArrayList<LocalRouteTilesDownload>(); while (_stmt.step()) { val _item = LocalRouteTilesDownload(_stmt.getText(_columnIndexOfRouteId), _stmt.getLong(_columnIndexOfProgress).toInt(), dao.toDownloadStatus(_stmt.getText(_columnIndexOfStatus)), dao.toDownloadType(_stmt.getText(_columnIndexOfType)), w_2.n(if (_stmt.isNull(_columnIndexOfTileTypeDownloadResults)) null else _stmt.getText(_columnIndexOfTileTypeDownloadResults)), if (_stmt.isNull(_columnIndexOfFailureReason)) null else dao.toFailureReason(_stmt.getText(_columnIndexOfFailureReason))); _result.add(_item) }; _result } finally { _stmt.close() } }
        // Returns the single LocalRoutesCache row with the smallest lastUsedAt, which is the least
        // recently used entry, or null when the table is empty. The column name strings, including
        // "downloadStaus", must match the table exactly. The flag columns are stored as integers,
        // and any non-zero value reads as true (2 gives true, 0 gives false). Nullable columns are
        // checked with isNull before reading. Columns read without a check, such as instruction,
        // notes and stops, are expected to be non-null. The route fields go into a LocalRoute, and
        // the id, generatedId, lastUsedAt and status wrap it.
        7 -> { val dao = captured as RoutesCacheDaoImpl; val s = p1 as SQLiteConnection; val _stmt = s.prepare("SELECT * FROM LocalRoutesCache ORDER BY lastUsedAt ASC LIMIT 1"); try { val _columnIndexOfId = androidx.room.util.a_2.i(_stmt, "id"); val _columnIndexOfGeneratedId = androidx.room.util.a_2.i(_stmt, "generatedId"); val _columnIndexOfLastUsedAt = androidx.room.util.a_2.i(_stmt, "lastUsedAt"); val _columnIndexOfDownloadStaus = androidx.room.util.a_2.i(_stmt, "downloadStaus"); val _columnIndexOfName = androidx.room.util.a_2.i(_stmt, "name"); val _columnIndexOfDescription = androidx.room.util.a_2.i(_stmt, "description"); val _columnIndexOfTravelTimeSeconds = androidx.room.util.a_2.i(_stmt, "travelTimeSeconds"); val _columnIndexOfTravelLengthMeters = androidx.room.util.a_2.i(_stmt, "travelLengthMeters"); val _columnIndexOfCanNavigate = androidx.room.util.a_2.i(_stmt, "canNavigate"); val _columnIndexOfInstruction = androidx.room.util.a_2.i(_stmt, "instruction"); val _columnIndexOfCompressedInstructions = androidx.room.util.a_2.i(_stmt, "compressedInstructions"); val _columnIndexOfNotes = androidx.room.util.a_2.i(_stmt, "notes"); val _columnIndexOfPreview = androidx.room.util.a_2.i(_stmt, "preview"); val _columnIndexOfCompressedPreview = androidx.room.util.a_2.i(_stmt, "compressedPreview"); val _columnIndexOfStops = androidx.room.util.a_2.i(_stmt, "stops"); val _columnIndexOfStopArrayString = androidx.room.util.a_2.i(_stmt, "stopArrayString"); val _columnIndexOfConnectionsArrayString = androidx.room.util.a_2.i(_stmt, "connectionsArrayString"); val _columnIndexOfHasRouteToFirstStop = androidx.room.util.a_2.i(_stmt, "hasRouteToFirstStop"); val _columnIndexOfUpdatedAt = androidx.room.util.a_2.i(_stmt, "updatedAt"); var _result: LocalRoutesCache? = null; if (_stmt.step()) { val _tmpId: Int; _tmpId = _stmt.getLong(_columnIndexOfId).toInt(); val _tmpQualifier: String; _tmpQualifier = _stmt.getText(_columnIndexOfGeneratedId); val _tmpLastUsedAt: Long; _tmpLastUsedAt = _stmt.getLong(_columnIndexOfLastUsedAt); val _tmpDownloadStatus: LocalRouteCacheDownloadStatus; _tmpDownloadStatus = dao.toDownloadStatus(_stmt.getText(_columnIndexOfDownloadStaus)); val _tmpName: String?; if (_stmt.isNull(_columnIndexOfName)) { _tmpName = null } else { _tmpName = _stmt.getText(_columnIndexOfName) }; val _tmpDescription: String?; if (_stmt.isNull(_columnIndexOfDescription)) { _tmpDescription = null } else { _tmpDescription = _stmt.getText(_columnIndexOfDescription) }; val _tmpTravelTimeSeconds: Int?; if (_stmt.isNull(_columnIndexOfTravelTimeSeconds)) { _tmpTravelTimeSeconds = null } else { _tmpTravelTimeSeconds = _stmt.getLong(_columnIndexOfTravelTimeSeconds).toInt() }; val _tmpTravelLengthMeters: Int?; if (_stmt.isNull(_columnIndexOfTravelLengthMeters)) { _tmpTravelLengthMeters = null } else { _tmpTravelLengthMeters = _stmt.getLong(_columnIndexOfTravelLengthMeters).toInt() }; val _tmpCanNavigate: Boolean; val _tmp: Int; _tmp = _stmt.getLong(_columnIndexOfCanNavigate).toInt(); _tmpCanNavigate = _tmp != 0; val _tmpInstruction: String; _tmpInstruction = _stmt.getText(_columnIndexOfInstruction); val _tmpCompressedInstructions: ByteArray?; if (_stmt.isNull(_columnIndexOfCompressedInstructions)) { _tmpCompressedInstructions = null } else { _tmpCompressedInstructions = _stmt.getBlob(_columnIndexOfCompressedInstructions) }; val _tmp_1: String; _tmp_1 = _stmt.getText(_columnIndexOfNotes); val _tmpNotes = v_2.i(_tmp_1); val _tmpPreview: String?; if (_stmt.isNull(_columnIndexOfPreview)) { _tmpPreview = null } else { _tmpPreview = _stmt.getText(_columnIndexOfPreview) }; val _tmpCompressedPreview: ByteArray?; if (_stmt.isNull(_columnIndexOfCompressedPreview)) { _tmpCompressedPreview = null } else { _tmpCompressedPreview = _stmt.getBlob(_columnIndexOfCompressedPreview) }; val _tmp_2: String; _tmp_2 = _stmt.getText(_columnIndexOfStops); val _tmpStops = v_2.j(_tmp_2); val _tmpStopArrayString: String; _tmpStopArrayString = _stmt.getText(_columnIndexOfStopArrayString); val _tmpConnectionsArrayString: String; _tmpConnectionsArrayString = _stmt.getText(_columnIndexOfConnectionsArrayString); val _tmpHasRouteToFirstStop: Boolean; val _tmp_3: Int; _tmp_3 = _stmt.getLong(_columnIndexOfHasRouteToFirstStop).toInt(); _tmpHasRouteToFirstStop = _tmp_3 != 0; val _tmpUpdatedAt: Long; _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt); val _tmpCachedRoute = LocalRoute(_tmpName, _tmpDescription, _tmpTravelTimeSeconds, _tmpTravelLengthMeters, _tmpCanNavigate, _tmpInstruction, _tmpCompressedInstructions, _tmpNotes, _tmpPreview, _tmpCompressedPreview, _tmpStops, _tmpStopArrayString, _tmpConnectionsArrayString, _tmpHasRouteToFirstStop, _tmpUpdatedAt); _result = LocalRoutesCache(_tmpId, _tmpQualifier, _tmpCachedRoute, _tmpLastUsedAt, _tmpDownloadStatus) }; _result } finally { _stmt.close() } }
        // Same least-recently-used query and field mapping as branch 7, but for
        // LocalSingleStopRoutesCache. Here the id is read as text, there is no generatedId column,
        // and the status converter comes from the captured SingleStopCacheConverters. It returns
        // null when no row exists.
        8 -> { val dao = captured as SingleStopCacheConverters; val s = p1 as SQLiteConnection; val _stmt = s.prepare("SELECT * FROM LocalSingleStopRoutesCache ORDER BY lastUsedAt ASC LIMIT 1"); try { val _columnIndexOfId = androidx.room.util.a_2.i(_stmt, "id"); val _columnIndexOfLastUsedAt = androidx.room.util.a_2.i(_stmt, "lastUsedAt"); val _columnIndexOfDownloadStaus = androidx.room.util.a_2.i(_stmt, "downloadStaus"); val _columnIndexOfName = androidx.room.util.a_2.i(_stmt, "name"); val _columnIndexOfDescription = androidx.room.util.a_2.i(_stmt, "description"); val _columnIndexOfTravelTimeSeconds = androidx.room.util.a_2.i(_stmt, "travelTimeSeconds"); val _columnIndexOfTravelLengthMeters = androidx.room.util.a_2.i(_stmt, "travelLengthMeters"); val _columnIndexOfCanNavigate = androidx.room.util.a_2.i(_stmt, "canNavigate"); val _columnIndexOfInstruction = androidx.room.util.a_2.i(_stmt, "instruction"); val _columnIndexOfCompressedInstructions = androidx.room.util.a_2.i(_stmt, "compressedInstructions"); val _columnIndexOfNotes = androidx.room.util.a_2.i(_stmt, "notes"); val _columnIndexOfPreview = androidx.room.util.a_2.i(_stmt, "preview"); val _columnIndexOfCompressedPreview = androidx.room.util.a_2.i(_stmt, "compressedPreview"); val _columnIndexOfStops = androidx.room.util.a_2.i(_stmt, "stops"); val _columnIndexOfStopArrayString = androidx.room.util.a_2.i(_stmt, "stopArrayString"); val _columnIndexOfConnectionsArrayString = androidx.room.util.a_2.i(_stmt, "connectionsArrayString"); val _columnIndexOfHasRouteToFirstStop = androidx.room.util.a_2.i(_stmt, "hasRouteToFirstStop"); val _columnIndexOfUpdatedAt = androidx.room.util.a_2.i(_stmt, "updatedAt"); var _result: LocalSingleStopRoutesCache? = null; if (_stmt.step()) { val _tmpId: String; _tmpId = _stmt.getText(_columnIndexOfId); val _tmpLastUsedAt: Long; _tmpLastUsedAt = _stmt.getLong(_columnIndexOfLastUsedAt); val _tmpDownloadStatus: LocalRouteCacheDownloadStatus; _tmpDownloadStatus = dao.toDownloadStatus(_stmt.getText(_columnIndexOfDownloadStaus)); val _tmpName: String?; if (_stmt.isNull(_columnIndexOfName)) { _tmpName = null } else { _tmpName = _stmt.getText(_columnIndexOfName) }; val _tmpDescription: String?; if (_stmt.isNull(_columnIndexOfDescription)) { _tmpDescription = null } else { _tmpDescription = _stmt.getText(_columnIndexOfDescription) }; val _tmpTravelTimeSeconds: Int?; if (_stmt.isNull(_columnIndexOfTravelTimeSeconds)) { _tmpTravelTimeSeconds = null } else { _tmpTravelTimeSeconds = _stmt.getLong(_columnIndexOfTravelTimeSeconds).toInt() }; val _tmpTravelLengthMeters: Int?; if (_stmt.isNull(_columnIndexOfTravelLengthMeters)) { _tmpTravelLengthMeters = null } else { _tmpTravelLengthMeters = _stmt.getLong(_columnIndexOfTravelLengthMeters).toInt() }; val _tmpCanNavigate: Boolean; val _tmp: Int; _tmp = _stmt.getLong(_columnIndexOfCanNavigate).toInt(); _tmpCanNavigate = _tmp != 0; val _tmpInstruction: String; _tmpInstruction = _stmt.getText(_columnIndexOfInstruction); val _tmpCompressedInstructions: ByteArray?; if (_stmt.isNull(_columnIndexOfCompressedInstructions)) { _tmpCompressedInstructions = null } else { _tmpCompressedInstructions = _stmt.getBlob(_columnIndexOfCompressedInstructions) }; val _tmp_1: String; _tmp_1 = _stmt.getText(_columnIndexOfNotes); val _tmpNotes = v_2.i(_tmp_1); val _tmpPreview: String?; if (_stmt.isNull(_columnIndexOfPreview)) { _tmpPreview = null } else { _tmpPreview = _stmt.getText(_columnIndexOfPreview) }; val _tmpCompressedPreview: ByteArray?; if (_stmt.isNull(_columnIndexOfCompressedPreview)) { _tmpCompressedPreview = null } else { _tmpCompressedPreview = _stmt.getBlob(_columnIndexOfCompressedPreview) }; val _tmp_2: String; _tmp_2 = _stmt.getText(_columnIndexOfStops); val _tmpStops = v_2.j(_tmp_2); val _tmpStopArrayString: String; _tmpStopArrayString = _stmt.getText(_columnIndexOfStopArrayString); val _tmpConnectionsArrayString: String; _tmpConnectionsArrayString = _stmt.getText(_columnIndexOfConnectionsArrayString); val _tmpHasRouteToFirstStop: Boolean; val _tmp_3: Int; _tmp_3 = _stmt.getLong(_columnIndexOfHasRouteToFirstStop).toInt(); _tmpHasRouteToFirstStop = _tmp_3 != 0; val _tmpUpdatedAt: Long; _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt); val _tmpCachedRoute = LocalRoute(_tmpName, _tmpDescription, _tmpTravelTimeSeconds, _tmpTravelLengthMeters, _tmpCanNavigate, _tmpInstruction, _tmpCompressedInstructions, _tmpNotes, _tmpPreview, _tmpCompressedPreview, _tmpStops, _tmpStopArrayString, _tmpConnectionsArrayString, _tmpHasRouteToFirstStop, _tmpUpdatedAt); _result = LocalSingleStopRoutesCache(_tmpId, _tmpCachedRoute, _tmpLastUsedAt, _tmpDownloadStatus) }; _result } finally { _stmt.close() } }
        // Returns every tile whose ttl is strictly below strftime('%s','now'), the current Unix
        // time in seconds, so ttl has to be stored in seconds for the comparison to hold. For
        // example, ttl 1000 against a current time of 2000 is returned, but a ttl equal to the
        // current second is not. The tile blob is read without a null check, and type goes through
        // the dao's converter. An empty list comes back when nothing has expired.
        9 -> { val dao = captured as TileDao; val s = p1 as SQLiteConnection; val _stmt = s.prepare("SELECT * FROM LocalTile WHERE ttl < strftime('%s', 'now')"); try { val _columnIndexOfTileId = androidx.room.util.a_2.i(_stmt, "tileId"); val _columnIndexOfZ = androidx.room.util.a_2.i(_stmt, "z"); val _columnIndexOfX = androidx.room.util.a_2.i(_stmt, "x"); val _columnIndexOfY = androidx.room.util.a_2.i(_stmt, "y"); val _columnIndexOfType = androidx.room.util.a_2.i(_stmt, "type"); val _columnIndexOfTile = androidx.room.util.a_2.i(_stmt, "tile"); val _columnIndexOfFileSizeKbs = androidx.room.util.a_2.i(_stmt, "fileSizeKbs"); val _columnIndexOfTtl = androidx.room.util.a_2.i(_stmt, "ttl"); val _columnIndexOfCreatedAt = androidx.room.util.a_2.i(_stmt, "createdAt"); val _columnIndexOfUpdatedAt = androidx.room.util.a_2.i(_stmt, "updatedAt"); val _columnIndexOfLastAccessedAt = androidx.room.util.a_2.i(_stmt, "lastAccessedAt"); val _result = ArrayList<LocalTile>(); while (_stmt.step()) { val _item: LocalTile; val _tmpTileId: String; _tmpTileId = _stmt.getText(_columnIndexOfTileId); val _tmpZ: Int; _tmpZ = _stmt.getLong(_columnIndexOfZ).toInt(); val _tmpX: Int; _tmpX = _stmt.getLong(_columnIndexOfX).toInt(); val _tmpY: Int; _tmpY = _stmt.getLong(_columnIndexOfY).toInt(); val _tmpType: LocalTileType; _tmpType = dao.toTileType(_stmt.getText(_columnIndexOfType)); val _tmpTile: ByteArray; _tmpTile = _stmt.getBlob(_columnIndexOfTile); val _tmpFileSizeKbs: Int; _tmpFileSizeKbs = _stmt.getLong(_columnIndexOfFileSizeKbs).toInt(); val _tmpTtl: Long; _tmpTtl = _stmt.getLong(_columnIndexOfTtl); val _tmpCreatedAt: Long; _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt); val _tmpUpdatedAt: Long; _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt); val _tmpLastAccessedAt: Long; _tmpLastAccessedAt = _stmt.getLong(_columnIndexOfLastAccessedAt); _item = LocalTile(_tmpTileId, _tmpZ, _tmpX, _tmpY, _tmpType, _tmpTile, _tmpFileSizeKbs, _tmpTtl, _tmpCreatedAt, _tmpUpdatedAt, _tmpLastAccessedAt); _result.add(_item) }; _result } finally { _stmt.close() } }
        // Mirrors branch 7 for LocalUserLocationLegRoutesCache: it takes the row with the oldest
        // lastUsedAt and keeps the integer id and generatedId qualifier. The status converter
        // comes from the captured RouteCacheDaoImpl. It yields null on an empty table.
        10 -> { val dao = captured as RouteCacheDaoImpl; val s = p1 as SQLiteConnection; val _stmt = s.prepare("SELECT * FROM LocalUserLocationLegRoutesCache ORDER BY lastUsedAt ASC LIMIT 1"); try { val _columnIndexOfId = androidx.room.util.a_2.i(_stmt, "id"); val _columnIndexOfGeneratedId = androidx.room.util.a_2.i(_stmt, "generatedId"); val _columnIndexOfLastUsedAt = androidx.room.util.a_2.i(_stmt, "lastUsedAt"); val _columnIndexOfDownloadStaus = androidx.room.util.a_2.i(_stmt, "downloadStaus"); val _columnIndexOfName = androidx.room.util.a_2.i(_stmt, "name"); val _columnIndexOfDescription = androidx.room.util.a_2.i(_stmt, "description"); val _columnIndexOfTravelTimeSeconds = androidx.room.util.a_2.i(_stmt, "travelTimeSeconds"); val _columnIndexOfTravelLengthMeters = androidx.room.util.a_2.i(_stmt, "travelLengthMeters"); val _columnIndexOfCanNavigate = androidx.room.util.a_2.i(_stmt, "canNavigate"); val _columnIndexOfInstruction = androidx.room.util.a_2.i(_stmt, "instruction"); val _columnIndexOfCompressedInstructions = androidx.room.util.a_2.i(_stmt, "compressedInstructions"); val _columnIndexOfNotes = androidx.room.util.a_2.i(_stmt, "notes"); val _columnIndexOfPreview = androidx.room.util.a_2.i(_stmt, "preview"); val _columnIndexOfCompressedPreview = androidx.room.util.a_2.i(_stmt, "compressedPreview"); val _columnIndexOfStops = androidx.room.util.a_2.i(_stmt, "stops"); val _columnIndexOfStopArrayString = androidx.room.util.a_2.i(_stmt, "stopArrayString"); val _columnIndexOfConnectionsArrayString = androidx.room.util.a_2.i(_stmt, "connectionsArrayString"); val _columnIndexOfHasRouteToFirstStop = androidx.room.util.a_2.i(_stmt, "hasRouteToFirstStop"); val _columnIndexOfUpdatedAt = androidx.room.util.a_2.i(_stmt, "updatedAt"); var _result: LocalUserLocationLegRoutesCache? = null; if (_stmt.step()) { val _tmpId: Int; _tmpId = _stmt.getLong(_columnIndexOfId).toInt(); val _tmpQualifier: String; _tmpQualifier = _stmt.getText(_columnIndexOfGeneratedId); val _tmpLastUsedAt: Long; _tmpLastUsedAt = _stmt.getLong(_columnIndexOfLastUsedAt); val _tmpDownloadStatus: LocalRouteCacheDownloadStatus; _tmpDownloadStatus = dao.toDownloadStatus(_stmt.getText(_columnIndexOfDownloadStaus)); val _tmpName: String?; if (_stmt.isNull(_columnIndexOfName)) { _tmpName = null } else { _tmpName = _stmt.getText(_columnIndexOfName) }; val _tmpDescription: String?; if (_stmt.isNull(_columnIndexOfDescription)) { _tmpDescription = null } else { _tmpDescription = _stmt.getText(_columnIndexOfDescription) }; val _tmpTravelTimeSeconds: Int?; if (_stmt.isNull(_columnIndexOfTravelTimeSeconds)) { _tmpTravelTimeSeconds = null } else { _tmpTravelTimeSeconds = _stmt.getLong(_columnIndexOfTravelTimeSeconds).toInt() }; val _tmpTravelLengthMeters: Int?; if (_stmt.isNull(_columnIndexOfTravelLengthMeters)) { _tmpTravelLengthMeters = null } else { _tmpTravelLengthMeters = _stmt.getLong(_columnIndexOfTravelLengthMeters).toInt() }; val _tmpCanNavigate: Boolean; val _tmp: Int; _tmp = _stmt.getLong(_columnIndexOfCanNavigate).toInt(); _tmpCanNavigate = _tmp != 0; val _tmpInstruction: String; _tmpInstruction = _stmt.getText(_columnIndexOfInstruction); val _tmpCompressedInstructions: ByteArray?; if (_stmt.isNull(_columnIndexOfCompressedInstructions)) { _tmpCompressedInstructions = null } else { _tmpCompressedInstructions = _stmt.getBlob(_columnIndexOfCompressedInstructions) }; val _tmp_1: String; _tmp_1 = _stmt.getText(_columnIndexOfNotes); val _tmpNotes = v_2.i(_tmp_1); val _tmpPreview: String?; if (_stmt.isNull(_columnIndexOfPreview)) { _tmpPreview = null } else { _tmpPreview = _stmt.getText(_columnIndexOfPreview) }; val _tmpCompressedPreview: ByteArray?; if (_stmt.isNull(_columnIndexOfCompressedPreview)) { _tmpCompressedPreview = null } else { _tmpCompressedPreview = _stmt.getBlob(_columnIndexOfCompressedPreview) }; val _tmp_2: String; _tmp_2 = _stmt.getText(_columnIndexOfStops); val _tmpStops = v_2.j(_tmp_2); val _tmpStopArrayString: String; _tmpStopArrayString = _stmt.getText(_columnIndexOfStopArrayString); val _tmpConnectionsArrayString: String; _tmpConnectionsArrayString = _stmt.getText(_columnIndexOfConnectionsArrayString); val _tmpHasRouteToFirstStop: Boolean; val _tmp_3: Int; _tmp_3 = _stmt.getLong(_columnIndexOfHasRouteToFirstStop).toInt(); _tmpHasRouteToFirstStop = _tmp_3 != 0; val _tmpUpdatedAt: Long; _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt); val _tmpCachedRoute = LocalRoute(_tmpName, _tmpDescription, _tmpTravelTimeSeconds, _tmpTravelLengthMeters, _tmpCanNavigate, _tmpInstruction, _tmpCompressedInstructions, _tmpNotes, _tmpPreview, _tmpCompressedPreview, _tmpStops, _tmpStopArrayString, _tmpConnectionsArrayString, _tmpHasRouteToFirstStop, _tmpUpdatedAt); _result = LocalUserLocationLegRoutesCache(_tmpId, _tmpQualifier, _tmpCachedRoute, _tmpLastUsedAt, _tmpDownloadStatus) }; _result } finally { _stmt.close() } }
        // Writes the Float argument into floatValue of the captured holder. Passing anything other
        // than a Float throws before the write.
        11 -> { (captured as e0_2).floatValue = p1 as Float; Unit }
        // p1 is ignored. Each call builds a new EffectDispatcher around the captured
        // AudioPlayerViewModel, with 17 as its switch value.
        12 -> EffectDispatcher(captured as AudioPlayerViewModel, 17)
        // Returns the captured state whatever p1 is, so this instance acts as a constant function.
        13 -> captured as AudioPlayerState
        // Reads the current player state value, copies it with only progress replaced by the Int
        // argument, and passes the copy to playerState.k. For example, a state at progress 10
        // invoked with 42 yields a copy identical except for progress 42. The current value must
        // be an AudioPlayerState or the cast fails.
        14 -> { val _progress = p1 as Int; val playerState = (captured as ScopedAudioPlayerManager).playerState; playerState.k((playerState.value as AudioPlayerState).copy(progress = _progress)); Unit }
        // p1 is ignored. The branch calls d(Unit) on the captured object and returns Unit.
        15 -> { (captured as kotlinx.coroutines.channels.h_2).d(Unit); Unit }
        // p1 must be a LazyListScope that is also a j_2, otherwise the second cast throws. The
        // stop count is passed as the item count along with null, the item lambda and the wrapped
        // item content, all built from the same captured list. An empty list passes a count of
        // zero.
        16 -> { val scope = p1 as LazyListScope; val stops = captured as List<*>; val size = stops.size; val itemLambda = NavigationItemLambda(stops, 0); val itemContent = StopListItemContent(stops, stops); val composableContent = androidx.compose.runtime.internal.a_2(2039820996, itemContent, true); (scope as androidx.compose.foundation.lazy.j_2).o(size, null, itemLambda, composableContent); Unit }
        17 -> {
            // p1 must be the DradeTo factory. The saved-state handle comes from its view-model
            // component, and every other dependency comes from the application component.
            val provider = (p1 as DradeToViewModelFactory).provider
            val stateHandle = provider.viewModelComponent.stateHandle
            val app = provider.applicationComponent
            // The location and time use cases come from accessors on the application component and
            // are not constructed here, unlike the recording-session use cases below.
            val getLastKnownLocationUseCase = app.getLastKnownLocationUseCase()
            val timeUseCase = app.timeUseCase()
            val getRecordingSessionUseCase = GetRecordingSessionUseCase(app.recordingSessionRepositoryProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            val saveRecordingSessionUseCase = SaveRecordingSessionUseCase(app.recordingSessionRepositoryProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            val dradeToSessionUseCase = app.dradeToSessionUseCase()
            val updateRecordingSessionStatus = UpdateRecordingSessionStatus(app.recordingSessionRepositoryProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            val addOrUpdateNoteUseCase = AddOrUpdateNoteForRecordingSessionUseCase(app.recordingSessionRepositoryProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            val recordingController = app.recordingControllerProvider.get()
            val mapsController = app.mapsControllerProvider.get()
            val dispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
            // A new set of use cases is built on every call. Each use case takes its repository
            // from its own provider.get() call and its own dispatcherProvider() call. The captured
            // DradeToArgs are passed through unchanged as the second constructor argument.
            DradeToViewModel(stateHandle, captured as DradeToArgs, getLastKnownLocationUseCase, timeUseCase, getRecordingSessionUseCase, saveRecordingSessionUseCase, dradeToSessionUseCase, updateRecordingSessionStatus, addOrUpdateNoteUseCase, recordingController, mapsController, dispatcherProvider)
        }
        18 -> {
            // p1 must be the RouteOverview factory. As in branch 17, the state handle comes from
            // the view-model component and everything else from the application component.
            val provider = (p1 as RouteOverviewViewModelFactory).provider
            val stateHandle = provider.viewModelComponent.stateHandle
            // ShareRouteUseCase and ShareRouteWithoutIDUseCase need only a dispatcher provider,
            // with no repository.
            val shareRouteUseCase = ShareRouteUseCase(ApplicationComponentImpl.dispatcherProvider())
            val app = provider.applicationComponent
            val getRouteByIdUseCase = GetRouteByIdUseCase(app.routesRepositoryProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            val getCachedRouteByIdUseCase = GetCachedRouteByIdUseCase(app.routesRepositoryProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            val routesRepositoryUseCase = com.google.firebase.crashlytics.internal.common.i_2(app.routesRepositoryProvider.get())
            val navigationSessionUseCase = app.navigationSessionUseCase()
            val routeUseCase = app.routeUseCase()
            val navigateByStopsUseCase = NavigateByStopsUseCase(app.routesRepositoryProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            // The create, update and promote session use cases each take a repository from a
            // separate navigationSessionRepositoryProvider.get() call. Keep this order of
            // arguments, dispatcher provider first, when changing any of them.
            val createSessionRepository = app.navigationSessionRepositoryProvider.get()
            val createNavigationSessionUseCase = CreateNavigationSessionUseCase(ApplicationComponentImpl.dispatcherProvider(), createSessionRepository)
            val updateSessionRepository = app.navigationSessionRepositoryProvider.get()
            val updateNavigationSessionUseCase = UpdateNavigationSessionUseCase(ApplicationComponentImpl.dispatcherProvider(), updateSessionRepository)
            val cachedRoutesUseCase = app.cachedRoutesUseCase()
            val routesNavigationUseCase = com.google.android.material.navigation.i_2(app.routesRepositoryProvider.get())
            val routeDownloadController = app.routeDownloadControllerProvider.get()
            val cachedRouteForStatusUseCase = GetCachedRouteByIdUseCase(app.routesRepositoryProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            val routeDownloadStatusHandler = RouteDownloadStatusHandler(cachedRouteForStatusUseCase)
            val locationGeometryUseCase = LocationGeometryUseCase(ApplicationComponentImpl.dispatcherProvider(), app.getLastKnownLocationUseCase())
            val lineStringToPolylineUseCase = LineStringToPolylineUseCase(ApplicationComponentImpl.dispatcherProvider())
            val getLastKnownLocationUseCase = app.getLastKnownLocationUseCase()
            val locationUseCase = app.locationUseCase()
            val dateTimeUseCase = DateTimeUseCase(app.dateTimeRepositoryProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            val workUseCase = app.workUseCase()
            val metersToMilesUseCase = MetersToMilesUseCase(app.distanceRepositoryProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            val promoteSessionRepository = app.navigationSessionRepositoryProvider.get()
            val promoteSecondarySessionToPrimaryUseCase = PromoteSecondarySessionToPrimaryUseCase(ApplicationComponentImpl.dispatcherProvider(), promoteSessionRepository)
            val generateLineArcFromPointsUseCase = GenerateLineArcFromPointsUseCase(ApplicationComponentImpl.dispatcherProvider())
            val shareRouteWithoutIDUseCase = ShareRouteWithoutIDUseCase(ApplicationComponentImpl.dispatcherProvider())
            val createAndNavigateRouteUseCase = CreateAndNavigateRouteUseCase(app.routesRepositoryProvider.get(), app.routeSyncManager(), ApplicationComponentImpl.dispatcherProvider())
            val lastKnownLocationUseCase = app.getLastKnownLocationUseCase()
            val addCurrentLocationToStopsDisplayListUseCase = AddCurrentLocationToStopsDisplayListUseCase(ApplicationComponentImpl.dispatcherProvider(), lastKnownLocationUseCase)
            val mapsController = app.mapsControllerProvider.get()
            val navigationController = app.navigationControllerProvider.get()
            val connectivityStatus = app.connectivityStatusProvider.get()
            val preferencesUseCase = app.preferencesUseCase()
            // Both preference holders read from their own appPreferencesProvider.get() call.
            val preferencesDispatcherHolder = PreferencesDispatcherHolder(app.appPreferencesProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            val ssoLoginValidationStateHolder = SsoLoginValidationStateHolder(app.appPreferencesProvider.get(), ApplicationComponentImpl.dispatcherProvider())
            val insights = app.insightsProvider.get()
            // The constructor arguments are positional. Adding or reordering a dependency means
            // keeping this list in step with the RouteOverviewViewModel parameter order, with the
            // captured RouteOverviewArgs always second.
            RouteOverviewViewModel(stateHandle, captured as RouteOverviewArgs, shareRouteUseCase, getRouteByIdUseCase, getCachedRouteByIdUseCase, routesRepositoryUseCase, navigationSessionUseCase, routeUseCase, navigateByStopsUseCase, createNavigationSessionUseCase, updateNavigationSessionUseCase, cachedRoutesUseCase, routesNavigationUseCase, routeDownloadController, routeDownloadStatusHandler, locationGeometryUseCase, lineStringToPolylineUseCase, getLastKnownLocationUseCase, locationUseCase, dateTimeUseCase, workUseCase, metersToMilesUseCase, promoteSecondarySessionToPrimaryUseCase, generateLineArcFromPointsUseCase, shareRouteWithoutIDUseCase, createAndNavigateRouteUseCase, addCurrentLocationToStopsDisplayListUseCase, mapsController, navigationController, connectivityStatus, preferencesUseCase, preferencesDispatcherHolder, ssoLoginValidationStateHolder, insights)
        }
        // Returns a new RouteListState that differs only in routeListContext.selectedTab, set to
        // the captured tab. The incoming state object itself is not modified.
        19 -> (p1 as RouteListState).copy(routeListContext = (p1 as RouteListState).routeListContext.copy(selectedTab = captured as RouteCategoryTab))
        // showTagCta becomes true for every captured mode except DefaultRouteListMode. For
        // example, the default mode gives false and any other RouteListMode gives true. All other
        // state fields are copied unchanged.
        20 -> (p1 as RouteListState).copy(showTagCta = (captured as RouteListMode) != DefaultRouteListMode)
        // Appends three parts in a fixed order: the resource with the given id, a space, and then
        // the captured text. The first part goes straight into parts, and the other two go through
        // append.
        21 -> { val builder = p1 as TextResourceBuilder; builder.parts.add(IdTextResource(2132083199)); builder.append(TextResource.Space); builder.append(captured as SimpleTextResource); Unit }
        // Replaces only textResource in the incoming state with the captured resource.
        22 -> (p1 as RouteListState).copy(textResource = captured as TextResource)
        // p1 is ignored. The rate-route sheet's uiState receives the result of UiUtils.emptyState
        // called with every field null and the trailing value 1048575.
        23 -> { (captured as RateRouteSheetModalViewModel).uiState.l(UiUtils.emptyState(null, null, null, null, null, null, null, null, null, null, null, null, 1048575)); Unit }
        // Handles a menu click. Only the item with this id triggers the fragment's menu action and
        // returns true to mark the click consumed; any other item returns false. The else branch
        // applies the same rule to a RecordRoutePlanFragment.
        24 -> if ((p1 as MenuItem).itemId == 2131428274) { (captured as RoutePlanFragment).actions.onMenuAction(); true } else false
        // p1 must be a Boolean. It is packed with the view model and the value 4 into a k3_2,
        // which is passed with the view model's state to u0_2.a. That call's result is returned.
        25 -> { val booleanValue = p1 as Boolean; val viewModel = captured as RouteWaypointsViewModel; u0_2.a(viewModel.state, k3_2(viewModel, booleanValue, 4)) }
        // p1 is ignored. A new navigation action object is created on every call and handed to the
        // nav controller found from the captured fragment.
        26 -> { val action = SelectHazmatToEditTruckAction(); UiUtils.findNavController(captured as SelectHazmatSheetModalFragment).g(action); Unit }
        // Maps a child view to a pair of its adapter position and the view. RecyclerView returns
        // -1 (NO_POSITION) when the view has no adapter position, and that case yields null so
        // callers can skip it. For example, a child at position 3 gives 3 paired with the view.
        27 -> { val v = p1 as View; (captured as RecyclerView).getChildAdapterPosition(v).let { if (it == -1) null else it to v } }
        // p1 is a pair of two (position, view) pairs, the departure first and the arrival second.
        // Only the departure index is used. It marks the segment as passed (1f) when it is below
        // passedCount, otherwise 0f. For example, with passedCount 2, index 1 gives 1f and index 2
        // gives 0f. Spacing and line thickness are copied from the captured decoration.
        28 -> { val pair = p1 as Pair<*, *>; val departurePair = pair.component1() as Pair<*, *>; val arrivalPair = pair.component2() as Pair<*, *>; val index = (departurePair.component1() as Number).toInt(); val departure = departurePair.component2() as View; val arrival = arrivalPair.component2() as View; val decoration = captured as ConnectorItemDecoration; ConnectorSegment(departure, arrival, if (index < decoration.passedCount) 1f else 0f, decoration.spacing, decoration.lineThickness) }
        else -> if ((p1 as MenuItem).itemId == 2131428274) { (captured as RecordRoutePlanFragment).actions.onMenuAction(); true } else false
    }
}
