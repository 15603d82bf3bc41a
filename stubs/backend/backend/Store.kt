// Backend stand-in, in-memory store: every record the stand-in answers from, filled by the app's calls and by a test's seed calls.
package backend

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

class User(val id: Int, var email: String) {
    var password: String? = null
    var firstName = ""
    var lastName = ""
    var phoneNumber: String? = null
    var employer: String? = null
    var stateIds = mutableListOf<String>()
    var roles = mutableListOf<Role>()
    var otherRole: String? = null
    var source: String? = null
    var platform: String? = null
    var language: String? = null
    var country: String? = null
    var googleId: String? = null
    var facebookId: String? = null
    /** "New" for every account; only a test (or a coupon a test added) sets another type. */
    var userType = "New"
    var activePlan = false
    var planName = "Monthly"
    var planFrequency = "MONTHLY"
    var planPriceUsd = 0.0
    var introductoryOfferEligible = true
    var boughtThroughStripe = false
    var business = false
    var allowSms = false
    var features = mutableListOf<String>()
    val permissions = LinkedHashMap<String, Boolean>()
    var appVersion: String? = null
    var credits = 0
    val referralCode: String = "ref" + UUID.randomUUID().toString().replace("-", "").take(10)
    var chatThreadId: String? = null
}

class Role(val id: String, val function: String)

class StateInfo(val id: String, val name: String, val countryId: String, val countryName: String)

class Layer(
    val id: String, var name: String, var version: Int, var type: String, var description: String,
    var icon: String, var enabled: Boolean, var requiresPlan: Boolean, var fileType: String,
)

class Marker(
    val id: Int, val layerId: String, var name: String?, var lat: Double, var lng: Double,
    var apiNum: String? = null, var status: String? = null, var county: String? = null,
    var stateId: String? = null, var entrance: String? = null,
) {
    val pt get() = Pt(lat, lng)
}

class Favorite(val userId: Int, val markerId: Int, var nickname: String?, var color: String, var folders: MutableList<Int>, var rootFolder: Boolean)

class FavoriteFolder(val id: Int, val userId: Int, var name: String, val layerId: String)

class FolderPlace(val folderId: Int, var order: Int)

class CustomMarker(
    val id: Int, val userId: Int, var name: String, var color: String, var latitude: String, var longitude: String,
    var rootFolder: Boolean, var folders: MutableList<FolderPlace>,
)

class CustomFolder(val id: Int, val userId: Int, var name: String)

class Gate(val id: Int, val userId: Int, val markerId: Int, var name: String, val lat: Double, val lng: Double)

class Vehicle(val id: Int, val userId: Int, var fields: Map<String, Any?>, var isDefault: Boolean)

class Popup(val id: String, val title: String, val content: String, val cta1: Map<String, Any?>?, val cta2: Map<String, Any?>?, val initialStatus: String)

class PopupState(var status: String, var hiddenUntil: Long = 0)

class Coupon(val code: String, val userType: String?, val credits: Int?)

class BusinessPlan(val name: String, val description: String, val isStripe: Boolean)

class RouteStop(val id: Int, var order: Int, var name: String, var pt: Pt, var type: String)

/** A route of the route list: made from stops (GraphQL CreateRoute) or recorded (REST v2/recordRoute). */
class StoredRoute(val id: Int, val userId: Int, var name: String, val createdAt: Long) {
    var description: String? = null
    var routeType = "AUTOMATED"
    var platform: String? = null
    var stops = mutableListOf<RouteStop>()
    /** The recorded line, when there is one; otherwise the route runs straight from stop to stop. */
    var line: List<Pt> = emptyList()
    var geoJson: Any? = null
    /** Recorded items (notes and stops), normalised: {id, type, title, description, lat, lng, radius, content}. */
    var items: List<Map<String, Any?>> = emptyList()
    var isHazmat = false
    var hazmatProfileId: Int? = null
    var edited = false
    var status = "ACTIVE"
    val folderIds = mutableListOf<Int>()
    var updatedAt: Long = createdAt

    fun path(): List<Pt> = if (line.size >= 2) line else stops.sortedBy { it.order }.map { it.pt }
}

class RouteFolder(val id: Int, val userId: Int, var name: String, val createdAt: Long) {
    var updatedAt = createdAt
}

/** A navigation answer kept so that a later reroute request (by its uuid) can continue from it. */
class NavSession(val uuid: String, val userId: Int, val plan: Plan, val routeId: Int?, val transportMode: String?)

/** Something the app reported: tracked events, insights, ratings, locations, missing-favorite logs. */
class Event(val kind: String, val name: String, val data: Any?, val userId: Int?, val at: Long)

/** A message the stand-in would have e-mailed (password reset codes, submitted addresses). */
class SentEmail(val to: String, val kind: String, val token: String?)

class BackendStore {
    private var nextId = 1
    private var lastTime = 0L

    fun newId(): Int = nextId++

    /** Milliseconds, strictly increasing, so "updated since" comparisons are never ambiguous. */
    fun now(): Long {
        lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
        return lastTime
    }

    val users = mutableListOf<User>()
    val tokens = LinkedHashMap<String, Int>()
    /** The key the location upload must carry (the app's `wellsite.locations.key` setting). */
    val locationsKey = UUID.randomUUID().toString()
    val resetTokens = LinkedHashMap<String, Int>()
    val ssoCodes = LinkedHashMap<String, Int>()
    val ssoDomains = mutableSetOf<String>()
    val roles = mutableListOf<Role>()
    val states = mutableListOf<StateInfo>()
    val layers = mutableListOf<Layer>()
    val markers = LinkedHashMap<Int, Marker>()
    val favorites = mutableListOf<Favorite>()
    val favoriteFolders = mutableListOf<FavoriteFolder>()
    val customMarkers = mutableListOf<CustomMarker>()
    val customFolders = mutableListOf<CustomFolder>()
    val gates = mutableListOf<Gate>()
    val vehicles = mutableListOf<Vehicle>()
    val popups = mutableListOf<Popup>()
    val popupStates = LinkedHashMap<Pair<Int, String>, PopupState>()
    val coupons = LinkedHashMap<String, Coupon>()
    val businessPlans = mutableListOf<BusinessPlan>()
    val routes = LinkedHashMap<Int, StoredRoute>()
    val deletedRoutes = LinkedHashMap<Int, Long>()
    val routeFolders = LinkedHashMap<Int, RouteFolder>()
    val deletedRouteFolders = LinkedHashMap<Int, Long>()
    val navSessions = LinkedHashMap<String, NavSession>()
    val persistedQueries = LinkedHashMap<String, String>()
    val files = LinkedHashMap<String, ByteArray>()
    val jobs = mutableListOf<Map<String, Any?>>()
    val events = mutableListOf<Event>()
    val sentEmails = mutableListOf<SentEmail>()

    fun userByEmail(email: String?): User? = users.firstOrNull { it.email.equals(email?.trim(), ignoreCase = true) }

    fun userById(id: Int): User? = users.firstOrNull { it.id == id }

    fun newToken(user: User): String {
        val token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        return token
    }

    fun record(kind: String, name: String, data: Any?, user: User?) {
        events += Event(kind, name, data, user?.id, now())
    }

    fun touch(route: StoredRoute) {
        route.updatedAt = now()
        route.folderIds.forEach { routeFolders[it]?.updatedAt = route.updatedAt }
    }
}

private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

fun iso(millis: Long): String = ISO.format(Instant.ofEpochMilli(millis))

/** Reads an instant sent by the app: ISO text (with or without zone) or epoch milliseconds. */
fun parseTime(value: Any?): Long? {
    if (value is Number) return value.toLong()
    val s = value.str()?.trim() ?: return null
    s.toLongOrNull()?.let { return it }
    return runCatching { Instant.parse(s).toEpochMilli() }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(s).toInstant().toEpochMilli() }.getOrNull()
        ?: runCatching { LocalDateTime.parse(s).toInstant(ZoneOffset.UTC).toEpochMilli() }.getOrNull()
}
