// Backend stand-in, GraphQL fields: routes and route folders (list, by id, changes since a time, create, delete), navigation and rerouting, subscription details.
package backend

import java.util.UUID
import kotlin.math.roundToInt

class RouteGraph(private val s: BackendStore, private val base: () -> String) {

    /** The operations' fields, for the signed-in user u. */
    fun resolvers(u: User): Map<String, (Map<String, Any?>) -> Any?> = mapOf(
        "routes" to { a -> routes(u, input(a)) },
        "route" to { a -> routeView(own(u, input(a))) },
        "recordRoute" to { a -> routeView(own(u, input(a))) },
        "routeFolders" to { a -> routeFolders(u, input(a)) },
        "getUpdatedRouteIds" to { a -> updatedRouteIds(u, input(a).arr()) },
        "updatedRouteFolderIds" to { a -> updatedFolderIds(u, input(a).arr()) },
        "profile" to { _ -> profile(u) },
        "createRoute" to { a -> routeView(createRoute(u, input(a).obj())) },
        "deleteRouteById" to { a -> own(u, input(a)).let { deleteRoute(s, it); linkedMapOf("id" to it.id) } },
        "navigation" to { a -> navigation(u, input(a).obj()) },
    )

    /** The single argument of a field, whatever the document calls it (input, params, route, payload...). */
    private fun input(a: Map<String, Any?>): Any? = a["input"] ?: a["params"] ?: a["payload"] ?: a["route"] ?: a.values.firstOrNull()

    private fun idOf(v: Any?): Int? = v.obj().let { it["id"].int() ?: it["routeId"].int() } ?: v.int()

    private fun own(u: User, input: Any?): StoredRoute {
        val id = idOf(input) ?: throw GqlError("A route id is required")
        return s.routes[id]?.takeIf { it.userId == u.id } ?: throw GqlError("Route $id not found")
    }

    // ---- views ----

    private fun point(p: Pt) = linkedMapOf("type" to "Point", "coordinates" to p.lonLat())

    fun routeView(r: StoredRoute): Map<String, Any?> {
        val path = r.path()
        val length = Geo.length(path)
        val notes = r.items.filter { it["type"] == "NOTE" }.map(::noteView)
        return linkedMapOf(
            "__typename" to "Route", "id" to r.id, "name" to r.name, "description" to r.description,
            "createdAt" to iso(r.createdAt), "updatedAt" to iso(r.updatedAt), "createdByUserId" to r.userId,
            "hazmatProfileId" to r.hazmatProfileId, "isHazmat" to r.isHazmat,
            "travelLengthMeters" to length.roundToInt(), "travelTimeSeconds" to (length / Plan.speedFor(null)).roundToInt(),
            "canNavigate" to (path.size >= 2), "status" to r.status, "isRecorded" to (r.routeType == "RECORDED"), "routeType" to r.routeType,
            "platform" to r.platform, "folders" to r.folderIds.mapNotNull { s.routeFolders[it] }.map(::folderView),
            "stops" to r.stops.sortedBy { it.order }.map { st -> linkedMapOf("id" to st.id, "order" to st.order, "name" to st.name, "type" to st.type, "geom" to point(st.pt)) },
            "preview" to linkedMapOf("type" to "LineString", "coordinates" to path.map { it.lonLat() }),
            "notes" to notes, "items" to r.items, "geoJson" to (r.geoJson ?: geoJsonOf(path)),
        )
    }

    private fun noteView(item: Map<String, Any?>): Map<String, Any?> {
        val content = item["content"].arr().map { it.obj() }
        val image = content.firstOrNull { it["mime"].str()?.startsWith("image") == true }
        val audio = content.firstOrNull { it["mime"].str()?.startsWith("audio") == true }
        return linkedMapOf(
            "id" to item["id"].int(), "title" to (item["title"].str() ?: ""), "description" to item["description"].str(),
            "geom" to point(Pt(item["lat"].dbl() ?: 0.0, item["lng"].dbl() ?: 0.0)),
            "imageFileUrl" to image?.get("url"), "imageFileType" to image?.get("mime"), "imageAttachmentRef" to image?.get("id"),
            "audioFileUrl" to audio?.get("url"), "audioFileType" to audio?.get("mime"), "audioAttachmentRef" to audio?.get("id"),
        )
    }

    private fun folderView(f: RouteFolder) = linkedMapOf(
        "__typename" to "RouteFolder", "id" to f.id, "name" to f.name,
        "routeCount" to s.routes.values.count { f.id in it.folderIds },
        "createdAt" to iso(f.createdAt), "updatedAt" to iso(f.updatedAt),
    )

    // ---- lists ----

    private fun <T> page(all: List<T>, input: Map<String, Any?>, view: (T) -> Any?): Map<String, Any?> {
        val p = input["pagination"].obj()
        val offset = (p["offset"].int() ?: 0).coerceAtLeast(0)
        val limit = p["limit"].int() ?: all.size
        val slice = all.drop(offset).take(limit.coerceAtLeast(0))
        return linkedMapOf("data" to slice.map(view), "pageInfo" to linkedMapOf("hasNextPage" to (offset + slice.size < all.size)))
    }

    private fun <T> ordered(input: Map<String, Any?>, created: (T) -> Long, updated: (T) -> Long): Comparator<T> {
        val o = input["orderBy"].arr().firstOrNull().obj()
        val key = if (o["column"].str() == "createdAt") created else updated
        val c = compareBy<T> { key(it) }
        return if (o["order"].str()?.lowercase() == "asc") c else c.reversed()
    }

    private fun routes(u: User, input: Any?): Map<String, Any?> {
        val inp = input.obj()
        val f = inp["filter"].obj()
        var list = s.routes.values.filter { it.userId == u.id }
        f["id"]?.let { ids -> val set = ids.arr().mapNotNull { it.int() }; list = list.filter { it.id in set } }
        f["createdByUserId"]?.let { ids -> val set = ids.arr().mapNotNull { it.int() }; list = list.filter { it.userId in set } }
        f["searchTerm"].str()?.takeIf { it.isNotBlank() }?.let { t ->
            list = list.filter { it.name.contains(t, true) || it.description?.contains(t, true) == true }
        }
        f["folderId"].int()?.let { id -> list = list.filter { id in it.folderIds } }
        f["routeType"]?.let { types ->
            val wanted = types.arr().mapNotNull { it.str() }
            list = list.filter { r -> wanted.any { matchesType(r, it) } }
        }
        val sorted = list.sortedWith(ordered<StoredRoute>(inp, { it.createdAt }, { it.updatedAt }))
        return page(sorted, inp, ::routeView)
    }

    private fun matchesType(r: StoredRoute, type: String): Boolean = when (type) {
        "RECORDED" -> r.routeType == "RECORDED"
        "EDITED" -> r.edited
        "HAZMAT" -> r.isHazmat || r.hazmatProfileId != null
        "RETURN" -> r.path().let { it.size >= 2 && Geo.meters(it.first(), it.last()) < 100 }
        else -> r.routeType == type
    }

    private fun routeFolders(u: User, input: Any?): Map<String, Any?> {
        val inp = input.obj()
        val term = inp["filter"].obj()["searchTerm"].str()
        val priority = inp["priorityFolderIds"].arr().mapNotNull { it.int() }
        val order = ordered<RouteFolder>(inp, { it.createdAt }, { it.updatedAt })
        val list = s.routeFolders.values.filter { it.userId == u.id && (term.isNullOrBlank() || it.name.contains(term, true)) }
            .sortedWith(compareBy<RouteFolder> { if (it.id in priority) priority.indexOf(it.id) else priority.size }.then(order))
        return page(list, inp, ::folderView)
    }

    private fun updatedRouteIds(u: User, payload: List<Any?>): Map<String, Any?> {
        val deleted = mutableListOf<Int>(); val updated = mutableListOf<Int>()
        for (p in payload) {
            val id = p.obj()["routeId"].int() ?: continue
            val since = parseTime(p.obj()["lastUpdatedAt"]) ?: 0L
            val r = s.routes[id]?.takeIf { it.userId == u.id }
            if (r == null) deleted += id else if (r.updatedAt > since) updated += id
        }
        return linkedMapOf("deletedRouteIds" to deleted, "routeIds" to updated)
    }

    private fun updatedFolderIds(u: User, payload: List<Any?>): Map<String, Any?> {
        val deleted = mutableListOf<Int>(); val updated = mutableListOf<Int>()
        for (p in payload) {
            val id = p.obj()["folderId"].int() ?: continue
            val since = parseTime(p.obj()["lastUpdatedAt"]) ?: 0L
            val f = s.routeFolders[id]?.takeIf { it.userId == u.id }
            if (f == null) deleted += id else if (f.updatedAt > since) updated += id
        }
        return linkedMapOf("deletedFolderIds" to deleted, "folderIds" to updated)
    }

    // ---- profile: subscription details (unpaid unless a test set a plan) ----

    private fun profile(u: User): Map<String, Any?> {
        val app = if (!u.activePlan) null else linkedMapOf(
            "plan" to linkedMapOf("frequency" to u.planFrequency, "name" to u.planName, "price" to u.planPriceUsd, "priceUsd" to u.planPriceUsd, "priceCurrency" to "USD"),
            "price" to u.planPriceUsd, "priceUsd" to u.planPriceUsd, "priceCurrency" to "USD",
            "expirationDate" to iso(s.now() + 30L * 86_400_000L),
        )
        return linkedMapOf(
            "id" to u.id, "email" to u.email, "firstName" to u.firstName, "lastName" to u.lastName, "userType" to u.userType,
            "subscription" to linkedMapOf("purchased" to linkedMapOf("app" to app), "hasAppAccess" to u.activePlan, "accessType" to "STORE"),
        )
    }

    // ---- create ----

    private fun createRoute(u: User, p: Map<String, Any?>): StoredRoute {
        val stops = p["stops"].arr().mapIndexed { i, raw ->
            val st = raw.obj()
            val c = (st["coordinate"] ?: st["coordinates"]).let { v -> if (v is List<*>) lonLatPt(v) else v.obj().let { o ->
                val lat = o["lat"].dbl(); val lng = (o["lng"] ?: o["lon"]).dbl()
                if (lat != null && lng != null) Pt(lat, lng) else null } } ?: throw GqlError("Stop $i has no coordinate")
            RouteStop(s.newId(), i, st["name"].str() ?: "Stop ${i + 1}", c, (st["stopType"] ?: st["type"]).str() ?: "COORDINATES")
        }
        if (stops.isEmpty()) throw GqlError("A route needs at least one stop")
        val name = if (stops.size > 1) "${stops.first().name} to ${stops.last().name}" else stops.first().name
        val r = StoredRoute(s.newId(), u.id, name, s.now())
        r.stops = stops.toMutableList()
        r.platform = p["platform"].str()
        r.routeType = "AUTOMATED"
        s.routes[r.id] = r
        return r
    }

    // ---- navigation ----

    private fun locationOf(v: Any?): Pt? = v.obj().let { o ->
        val lat = o["lat"].dbl(); val lng = (o["lng"] ?: o["lon"]).dbl()
        if (lat != null && lng != null) Pt(lat, lng) else null
    }

    private class Base(val points: List<NamedPoint>, val legs: List<List<Pt>>?, val routeId: Int?, val notes: List<Any?>, val mode: String?)

    private fun baseFor(u: User, input: Map<String, Any?>): Base? {
        input["byId"]?.let { byId ->
            val r = own(u, byId)
            val stops = r.stops.sortedBy { it.order }.map { NamedPoint(it.name, it.pt) }
            val notes = r.items.filter { it["type"] == "NOTE" }.map(::noteView)
            // A recorded route is driven along its recorded line; other routes run straight between stops.
            return if (r.line.size >= 2) Base(listOf(NamedPoint(stops.firstOrNull()?.name ?: "Start", r.line.first()), NamedPoint(stops.lastOrNull()?.name ?: "End", r.line.last())), listOf(r.line), r.id, notes, null)
            else Base(stops, null, r.id, notes, null)
        }
        input["byStops"]?.let { byStops ->
            val b = byStops.obj()
            val points = b["stops"].arr().mapIndexed { i, raw ->
                val st = raw.obj()
                val pt = lonLatPt(st["coordinates"] ?: st["coordinate"]) ?: locationOf(st["coordinate"]) ?: throw GqlError("Stop $i has no coordinates")
                // A by-stops navigation runs from the driver's position, its first stop (the app's stop types are only STOP and WAYPOINT).
                NamedPoint(st["name"].str(), pt, if (i == 0) "USER_LOCATION" else (st["type"].str() ?: "STOP"))
            }
            return Base(points, null, null, emptyList(), b["transportMode"].str())
        }
        return null
    }

    private fun navigation(u: User, input: Map<String, Any?>): Map<String, Any?> {
        val location = locationOf(input["location"])
        val reroute = input["reroute"]?.obj()
        val base = baseFor(u, input)
        if (reroute == null) {
            base ?: throw GqlError("navigation needs byId or byStops")
            if (base.points.size + (if (location != null) 1 else 0) < 2) throw GqlError("At least two points are needed to navigate")
            return answer(u, withLocation(base, location), location != null || input["byStops"] != null, rerouted = false, reason = null)
        }
        val session = s.navSessions[reroute["uuid"].str()]
        val at = location ?: locationOf(reroute["lastOnRouteLocation"])
        val from = session?.let { Base(it.plan.points, it.plan.legs, it.routeId, emptyList(), it.transportMode) } ?: base
            ?: throw GqlError("Unknown navigation ${reroute["uuid"]}")
        if (session == null || at == null) return answer(u, from, location != null, rerouted = false, reason = "NOTHING_TO_REROUTE", uuid = reroute["uuid"].str())
        if (Geo.distanceToLine(at, session.plan.line) <= ON_ROUTE_METERS) return answer(u, from, location != null, rerouted = false, reason = "WITHIN_RANGE", uuid = session.uuid)
        val next = reroute["targetStopIndex"].int() ?: ((reroute["legIndex"].int() ?: 0) + 1)
        val remaining = session.plan.points.drop(next.coerceAtLeast(1)).filter { it.type != "USER_LOCATION" }
        if (remaining.isEmpty()) return answer(u, from, location != null, rerouted = false, reason = "NOTHING_TO_REROUTE", uuid = session.uuid)
        val fresh = Base(listOf(NamedPoint("Current location", at, "USER_LOCATION")) + remaining, null, session.routeId, from.notes, session.transportMode)
        return answer(u, fresh, true, rerouted = true, reason = "REROUTED")
    }

    private fun withLocation(b: Base, location: Pt?): Base {
        if (location == null) return b
        val legs = b.legs?.let { listOf(listOf(location, b.points.first().pt)) + it }
        return Base(listOf(NamedPoint("Current location", location, "USER_LOCATION")) + b.points, legs, b.routeId, b.notes, b.mode)
    }

    private fun answer(u: User, b: Base, fromLocation: Boolean, rerouted: Boolean, reason: String?, uuid: String? = null): Map<String, Any?> {
        val plan = Plan(b.points, b.legs, Plan.speedFor(b.mode))
        val id = uuid ?: UUID.randomUUID().toString()
        s.navSessions[id] = NavSession(id, u.id, plan, b.routeId, b.mode)
        return linkedMapOf(
            "__typename" to "Navigation",
            "travelTimeSeconds" to plan.duration.roundToInt(), "travelLengthMeters" to plan.distance.roundToInt(),
            "stops" to plan.points.map { linkedMapOf("name" to it.name, "coordinates" to it.pt.lonLat(), "active" to true,
                "type" to if (it.type == "USER_LOCATION") "USER_LOCATION" else "STOP") },
            "preview" to linkedMapOf("type" to "LineString", "coordinates" to plan.line.map { it.lonLat() }),
            "notes" to b.notes, "instructions" to plan.directionsJson(id),
            "connections" to plan.legs.map { listOf(it.first().lonLat(), it.last().lonLat()) },
            "hasRouteToFirstStop" to fromLocation, "uuid" to id, "rerouted" to rerouted, "reason" to reason,
            "canDrive" to true, "isReroute" to rerouted, "rerouteRejectionReason" to reason,
        )
    }

    companion object {
        /** Within this distance of the route line a reroute request is answered WITHIN_RANGE. */
        const val ON_ROUTE_METERS = 50.0
    }
}
