// Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that answers the app's REST and GraphQL calls from data kept in memory.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's backend, replaced for tests and local runs. Start it with BackendStandIn().start() and point the app's
 * base URLs at [baseUrl] (REST, routing, files, insights, jobs) and [graphqlUrl] (GraphQL).
 *
 * Everything it answers comes from [store], which the app's own calls fill (accounts, favorites, markers, routes...)
 * and which a test can seed or read through the methods below. Calls other than log-in, sign-up, e-mail checks, password
 * reset, roles, states, route tracking, locations, external routing, insights, jobs and file downloads need "Authorization: Bearer <token>";
 * a missing or unknown token is answered with HTTP 401. Subscriptions stay unpaid unless a test calls [setActivePlan].
 */
class BackendStandIn {
    val store = BackendStore()
    private val router = Router()
    private val graph = RouteGraph(store) { baseUrl }
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Every request received, oldest first. */
    val requests = mutableListOf<RequestLog>()

    class RequestLog(val method: String, val path: String, val query: Map<String, String>, val body: String, val userId: Int?, val status: Int)

    /** http://127.0.0.1:<port>/ once started. */
    var baseUrl: String = ""
        private set

    val graphqlUrl: String get() = baseUrl + "graphql"

    /** A base for the jobs search host (the jobs search is also answered at baseUrl + "v1"). */
    val jobsUrl: String get() = baseUrl + "jobs/"
    /** The key the app's location upload carries (setting `wellsite.locations.key`). */
    val locationsKey: String get() = store.locationsKey

    init {
        accountRoutes(router, store) { baseUrl }
        markerRoutes(router, store) { baseUrl }
        routeRoutes(router, store) { baseUrl }
    }

    fun start(): BackendStandIn {
        check(server == null) { "already started" }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        executor = pool
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ---- serving ----

    private fun handle(ex: HttpExchange) {
        var call: Call? = null
        val reply = try {
            val c = readCall(ex)
            call = c
            synchronized(store) { answer(c) }
        } catch (f: Fail) {
            Reply(f.status, toJson(errorBody(f.error, f.message ?: "")).toByteArray())
        } catch (e: Exception) {
            Reply(500, toJson(errorBody("SERVER_ERROR", e.toString())).toByteArray())
        }
        call?.let { synchronized(store) { requests += RequestLog(it.method, it.path, it.query, it.text, it.user?.id, reply.status) } }
        ex.responseHeaders.set("Content-Type", reply.contentType)
        reply.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        ex.close()
    }

    private fun readCall(ex: HttpExchange): Call {
        val path = ex.requestURI.rawPath.trim('/').split('/').joinToString("/") { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        val query = LinkedHashMap<String, String>()
        ex.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach { pair ->
            val k = pair.substringBefore('='); val v = if ('=' in pair) pair.substringAfter('=') else ""
            query[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
        }
        val headers = ex.requestHeaders.entries.associate { (k, v) -> k.lowercase() to (v.firstOrNull() ?: "") }
        return Call(ex.requestMethod.uppercase(), path, query, headers, ex.requestBody.readBytes())
    }

    private fun answer(c: Call): Reply {
        c.header("Authorization")?.removePrefix("Bearer")?.trim()?.let { token -> c.user = store.tokens[token]?.let { store.userById(it) } }
        if (c.path == "graphql" || c.path.endsWith("/graphql")) return graphql(c)
        val entry = router.find(c)
        if (entry == null) {
            // A stored file is served as a CDN serves it, fresh for a day.
            if (c.method == "GET") store.files[c.path]?.let { file ->
                return Reply(200, file, contentType(c.path)).apply { headers["Expires"] = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).plusDays(1)) }
            }
            if (router.knowsPath(c.path)) throw Fail(405, "NOT_FOUND", "${c.method} is not served for /${c.path}")
            throw Fail(404, "NOT_FOUND", "Nothing is served at ${c.method} /${c.path}")
        }
        if (entry.auth && c.user == null) {
            if (c.header("Authorization") == null) throw Fail(401, "TOKEN_REQUIRED", "A session token is required")
            throw Fail(401, "TOKEN_EXPIRED", "The session token is not valid")
        }
        val out = entry.handler(c)
        return out as? Reply ?: Reply(200, toJson(out).toByteArray())
    }

    /** Apollo's HTTP forms: POST {operationName, variables, query, extensions}, a batch (JSON array), or GET with the same as query parameters. */
    private fun graphql(c: Call): Reply {
        val u = c.user ?: throw Fail(401, if (c.header("Authorization") == null) "TOKEN_REQUIRED" else "TOKEN_EXPIRED", "A session token is required")
        val body: Any? = if (c.method == "GET") c.query else parseJson(c.text)
        val out: Any = if (body is List<*>) body.map { one(it.obj(), u) } else one(body.obj(), u)
        return Reply(200, toJson(out).toByteArray())
    }

    private fun one(req: Map<String, Any?>, u: User): Map<String, Any?> {
        fun jsonish(v: Any?) = if (v is String) parseJson(v) else v
        val hash = jsonish(req["extensions"]).obj()["persistedQuery"].obj()["sha256Hash"].str()
        var query = req["query"].str()
        if (query == null && hash != null) {
            query = store.persistedQueries[hash]
                ?: return linkedMapOf("errors" to listOf(linkedMapOf("message" to "PersistedQueryNotFound", "extensions" to linkedMapOf("code" to "PERSISTED_QUERY_NOT_FOUND"))))
        }
        if (query == null) return linkedMapOf("errors" to listOf(linkedMapOf("message" to "No query in the request")))
        if (hash != null) store.persistedQueries[hash] = query
        return GqlExecutor(graph.resolvers(u)).execute(query, req["operationName"].str(), jsonish(req["variables"]).obj())
    }

    private fun contentType(path: String): String = when (path.substringAfterLast('.', "").lowercase()) {
        "zip" -> "application/zip"
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "json", "geojson" -> "application/json"
        "pbf", "mvt" -> "application/x-protobuf"
        "db" -> "application/x-sqlite3"
        else -> "application/octet-stream"
    }

    // ---- for tests: seeding and reading ----

    private fun <T> locked(block: () -> T): T = synchronized(store) { block() }

    private fun user(email: String) = store.userByEmail(email) ?: throw IllegalArgumentException("No account $email")

    /** Makes an account (as sign-up would) and returns its id. */
    fun addUser(email: String, password: String, firstName: String = "", lastName: String = ""): Int = locked {
        check(store.userByEmail(email) == null) { "$email exists" }
        val u = User(store.newId(), email)
        u.password = password; u.firstName = firstName; u.lastName = lastName
        store.users += u
        u.id
    }

    /** A fresh session token for the account, as a log-in would give. */
    fun login(email: String): String = locked { store.newToken(user(email)) }

    /** The only way a plan becomes active: subscription status, subscription details and plan-only layers follow it. */
    fun setActivePlan(email: String, active: Boolean, planName: String = "Monthly", frequency: String = "MONTHLY", priceUsd: Double = 0.0) = locked {
        val u = user(email)
        u.activePlan = active; u.planName = planName; u.planFrequency = frequency; u.planPriceUsd = priceUsd
    }

    /** Sets the account's user type (for instance one of the legacy types); new accounts are "New". */
    fun setUserType(email: String, userType: String) = locked { user(email).userType = userType }

    fun setFeatures(email: String, vararg featureIds: String) = locked { user(email).features = featureIds.toMutableList() }

    fun addRole(id: String, function: String) = locked { store.roles += Role(id, function) }

    fun addState(id: String, name: String, countryId: String = "US", countryName: String = "United States") =
        locked { store.states += StateInfo(id, name, countryId, countryName) }

    fun addMarker(layerId: String, id: Int, name: String?, lat: Double, lng: Double, apiNum: String? = null, status: String? = null,
                  county: String? = null, stateId: String? = null, entrance: String? = null) =
        locked { store.markers[id] = Marker(id, layerId, name, lat, lng, apiNum, status, county, stateId, entrance) }

    /** A layer at a version; its database (zipped) is served at the signed URL that v1/data hands out. */
    fun addLayer(id: String, name: String, version: Int, dbZip: ByteArray?, type: String = "markers", description: String = "",
                 icon: String = "", requiresPlan: Boolean = false, fileType: String = "db") = locked {
        store.layers.removeAll { it.id == id }
        val l = Layer(id, name, version, type, description, icon, true, requiresPlan, fileType)
        store.layers += l
        if (dbZip != null) store.files[layerFilePath(l)] = dbZip
    }

    /** Serves bytes at baseUrl + path (tiles, media, any download). */
    fun putFile(path: String, bytes: ByteArray) = locked { store.files[path.trim('/')] = bytes }

    /** A job posting, with the field names the app reads (id, name, city, state, location, hiring_company{name}, salary_min_annual...). */
    fun addJob(fields: Map<String, Any?>) = locked { store.jobs += LinkedHashMap(fields) }

    fun addJob(id: String, name: String, city: String, state: String, company: String, salaryMinAnnual: Double? = null,
               salaryMaxAnnual: Double? = null, snippet: String = "", category: String = "", postedFriendly: String = "1 day ago") = addJob(linkedMapOf(
        "id" to id, "name" to name, "city" to city, "state" to state, "location" to "$city, $state",
        "hiring_company" to linkedMapOf("name" to company), "category" to category, "buyer_type" to "direct",
        "posted_time_friendly" to postedFriendly, "salary_min" to salaryMinAnnual, "salary_max" to salaryMaxAnnual,
        "salary_min_annual" to salaryMinAnnual, "salary_max_annual" to salaryMaxAnnual, "source" to "stand-in",
        "job_age" to postedFriendly, "url" to "${baseUrl}jobs/$id", "country" to "US", "snippet" to snippet, "salary_interval" to "yearly",
    ))

    fun addPopup(id: String, title: String, content: String, cta1: Map<String, Any?>? = null, cta2: Map<String, Any?>? = null, status: String = "PENDING") =
        locked { store.popups += Popup(id, title, content, cta1, cta2, status) }

    fun addCoupon(code: String, userType: String?, credits: Int? = null) = locked { store.coupons[code.uppercase()] = Coupon(code, userType, credits) }

    fun addBusinessPlan(name: String, description: String, isStripe: Boolean = false) = locked { store.businessPlans += BusinessPlan(name, description, isStripe) }

    /** Addresses of this domain sign in through SSO (check_email answers method SSO with a redirect URL). */
    fun addSsoDomain(domain: String) = locked { store.ssoDomains += domain.lowercase() }

    /** A one-time code for v3/sso/mobile/login, as the identity provider would hand the app. */
    fun ssoCodeFor(email: String): String = locked {
        val code = java.util.UUID.randomUUID().toString()
        store.ssoCodes[code] = user(email).id
        code
    }

    /** The last password-reset code sent to the address, if any. */
    fun resetTokenFor(email: String): String? = locked { store.sentEmails.lastOrNull { it.to.equals(email, true) && it.kind == "reset_password" }?.token }

    fun addRouteFolder(email: String, name: String): Int = locked {
        val f = RouteFolder(store.newId(), user(email).id, name, store.now())
        store.routeFolders[f.id] = f
        f.id
    }

    fun putRouteInFolder(routeId: Int, folderId: Int) = locked {
        val r = store.routes[routeId] ?: throw IllegalArgumentException("No route $routeId")
        if (folderId !in r.folderIds) r.folderIds += folderId
        store.touch(r)
    }

    /** A route from named stops (lat, lng), as CreateRoute would make it. */
    fun addRoute(email: String, name: String, stops: List<Triple<String, Double, Double>>, routeType: String = "AUTOMATED"): Int = locked {
        val r = StoredRoute(store.newId(), user(email).id, name, store.now())
        r.routeType = routeType
        r.stops = stops.mapIndexed { i, (n, lat, lng) -> RouteStop(store.newId(), i, n, Pt(lat, lng), "COORDINATES") }.toMutableList()
        store.routes[r.id] = r
        r.id
    }

    /** Reports the app sent: kind is tracked_event, turn_by_turn_provider, insight, rating, route_track, locations or missing_favorites. */
    fun events(kind: String? = null): List<Event> = locked { store.events.filter { kind == null || it.kind == kind } }

    fun insightEvents(): List<Event> = events("insight")
}
