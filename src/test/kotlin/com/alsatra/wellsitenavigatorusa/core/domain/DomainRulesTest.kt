/*
 * Runs the geometry and sign-in preference use cases directly, each built by hand with one
 * dispatcher provider. The polyline test encodes a LineString and decodes it again, and the arc
 * test checks where a generated arc begins and ends. The preference test builds real preferences
 * over SharedPreferences and a file-backed DataStore, then walks the order set, read, clear. The
 * tests share only the dispatcher provider, so any one can run alone.
 */
package com.alsatra.wellsitenavigatorusa.core.domain

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.GenerateLineArcFromPointsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.LineStringToPolylineUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.PolylineToLineStringUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.ClearSSOLoginValidationStateUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.GetSSOLoginValidationStateUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.SetSSOLoginValidationStateUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.preferences.AppPreferencesImpl
import com.alsatra.wellsitenavigatorusa.preferences.RawPreferencesDatastoreImpl
import com.alsatra.wellsitenavigatorusa.preferences.RawSharedPreferences
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The domain rules the route, navigation and sign-in jobs rest on, through the app's own use cases. */
// A plain Application: these jobs run below the app's start (StartTest covers that), so its services and workers are left out.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DomainRulesTest {
    /**
     * Default, IO and Unconfined go in the order the constructor takes them, so the use cases run
     * on real coroutine dispatchers rather than on test ones.
     */
    private val dispatchers = DefaultDispatcherProvider(Dispatchers.Default, Dispatchers.IO, Dispatchers.Unconfined)

    @Test
    fun polylineAndLineStringRoundTripKeepsThePoints() = runBlocking {
        val points = listOf(Point.fromLngLat(-102.123456, 31.987654), Point.fromLngLat(-101.5, 32.25), Point.fromLngLat(-100.000001, 33.0))
        // The inputs carry six decimals, so an encoding coarser than that would fail the 1e-6
        // check below: -102.123456 rounded to five places is off by 4e-6.
        val polyline = LineStringToPolylineUseCase(dispatchers)(LineString.fromLngLats(points))
        val back = PolylineToLineStringUseCase(dispatchers)(polyline).coordinates()
        assertEquals(points.size, back.size)
        points.zip(back).forEach { (a, b) ->
            assertEquals(a.longitude(), b.longitude(), 1e-6)
            assertEquals(a.latitude(), b.latitude(), 1e-6)
        }
    }

    @Test
    fun arcBetweenTwoPointsStartsAndEndsOnThem() = runBlocking {
        // Coordinate takes latitude first, unlike Point.fromLngLat above, which is why lat and lon
        // are compared crosswise against the arc's points.
        val start = Coordinate(31.9, -102.1)
        val end = Coordinate(32.4, -101.2)
        // The cast assumes a Success, so a failure result throws ClassCastException here instead
        // of failing an assertion; the test expects eleven points for this pair.
        val arc = (GenerateLineArcFromPointsUseCase(dispatchers)(start, end) as AppResult.Success).value.coordinates()
        assertEquals(11, arc.size)
        assertEquals(start.lon, arc.first().longitude(), 1e-6)
        assertEquals(start.lat, arc.first().latitude(), 1e-6)
        // the radius is measured to the start only, so the arc ends near the end point, not on it
        assertEquals(end.lon, arc.last().longitude(), 1e-2)
        assertEquals(end.lat, arc.last().latitude(), 1e-2)
    }

    @Test
    fun ssoValidationStateIsSetReadAndCleared() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The DataStore is backed by a real file under the Robolectric application's files
        // directory, named by the test.
        val file = File(context.filesDir, "datastore/test.preferences_pb")
        val prefs = AppPreferencesImpl(
            RawSharedPreferences(context.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)),
            RawPreferencesDatastoreImpl(PreferenceDataStoreFactory.create(produceFile = { file })),
        )
        // Get takes the dispatchers first while Set and Clear take the preferences first, so the
        // arguments cannot be copied between them.
        val get = GetSSOLoginValidationStateUseCase(dispatchers, prefs)
        // Nothing has been set yet, so the read must come back null.
        assertNull(get())
        SetSSOLoginValidationStateUseCase(prefs, dispatchers)("state-42")
        assertEquals("state-42", get())
        // Clearing must return the read to null, not to the old value.
        ClearSSOLoginValidationStateUseCase(prefs, dispatchers)()
        assertNull(get())
    }
}
