// Backend stand-in, route calls over REST: recorded routes (v2/recordRoute) and the zipped routing answers (/routing/*).
package backend

import java.util.Base64

fun routeRoutes(r: Router, s: BackendStore, base: () -> String) {

    fun own(c: Call, key: String): StoredRoute =
        s.routes[c.intParam(key)]?.takeIf { it.userId == c.me().id && it.routeType == "RECORDED" }
            ?: throw Fail(404, "NOT_FOUND", "No such recorded route")

    fun listView(rt: StoredRoute) = linkedMapOf("id" to rt.id, "name" to rt.name, "description" to rt.description, "isHazmat" to rt.isHazmat, "createdAt" to iso(rt.createdAt))

    fun detailView(rt: StoredRoute) = linkedMapOf(
        "id" to rt.id, "name" to rt.name, "description" to rt.description, "isHazmat" to rt.isHazmat,
        "geoJson" to (rt.geoJson ?: geoJsonOf(rt.line)), "items" to rt.items, "createdAt" to iso(rt.createdAt),
    )

    r.add("POST", "v2/recordRoute") { c ->
        val b = c.json()
        val rt = StoredRoute(s.newId(), c.me().id, need(b["name"].str(), "name"), s.now())
        rt.routeType = "RECORDED"
        rt.platform = "ANDROID"
        applyRecording(s, rt, b, base())
        if (rt.line.size < 2 && rt.stops.size < 2) throw Fail(400, "INVALID_PAYLOAD", "A recorded route needs a line of at least two points")
        s.routes[rt.id] = rt
        ok(linkedMapOf("id" to rt.id, "newId" to rt.id, "name" to rt.name))
    }
    r.add("GET", "v2/recordRoute") { c ->
        val u = c.me()
        ok(s.routes.values.filter { it.userId == u.id && it.routeType == "RECORDED" }.sortedByDescending { it.createdAt }.map(::listView))
    }
    r.add("GET", "v2/recordRoute/{id}") { c -> ok(detailView(own(c, "id"))) }
    r.add("PUT", "v2/recordRoute/{routeId}") { c ->
        val rt = own(c, "routeId")
        val b = c.json()
        b["name"].str()?.takeIf { it.isNotBlank() }?.let { rt.name = it }
        applyRecording(s, rt, b, base())
        rt.edited = true
        s.touch(rt)
        ok(detailView(rt) + ("newId" to rt.id))
    }
    r.add("DELETE", "v2/recordRoute/{routeId}") { c ->
        val rt = own(c, "routeId")
        deleteRoute(s, rt)
        done("Recorded route deleted")
    }

    // ---- routing: straight legs between the given points, answered as a zip holding one JSON file ----

    fun point(v: String?, name: String): Pt {
        val n = v?.split(',', ';', ' ')?.mapNotNull { it.trim().toDoubleOrNull() }
        if (n == null || n.size < 2) throw Fail(400, "INVALID_PARAMETERS", "$name must be \"lat,lng\"")
        // "lat,lng", or "lng,lat" when the first number can't be a latitude.
        return if (Math.abs(n[0]) > 90) Pt(n[1], n[0]) else Pt(n[0], n[1])
    }

    fun zipped(json: Map<String, Any?>) = Reply(200, Geo.zip("route.json", toJson(json).toByteArray()), "application/zip")

    fun overview(c: Call): Reply {
        val from = point(c.q("from"), "from"); val to = point(c.q("to"), "to")
        val plan = Plan(listOf(NamedPoint("Start", from), NamedPoint("Destination", to)))
        return zipped(plan.appRouteJson("overview", metric = false))
    }

    fun multiStop(c: Call): Reply {
        val b = c.json()
        val type = b["type"].str() ?: "custom_stops"
        var points = b["stops"].arr().mapIndexed { i, st ->
            val lat = st.obj()["lat"].dbl(); val lng = (st.obj()["long"] ?: st.obj()["lng"]).dbl()
            if (lat == null || lng == null) throw Fail(400, "INVALID_PARAMETERS", "stop $i needs lat and long")
            NamedPoint(st.obj()["name"].str() ?: "Stop ${i + 1}", Pt(lat, lng))
        }
        if (points.size < 2) throw Fail(400, "INVALID_PARAMETERS", "At least two stops are needed")
        if (type == "optimal_route") points = Plan.optimize(points, fixLast = false)
        if (type == "optimal_route_fixed_destination") points = Plan.optimize(points, fixLast = true)
        return zipped(Plan(points).appRouteJson(type, metric = b["measurement"].str().equals("metric", true)))
    }

    fun external(c: Call) {
        if (c.header("external-authorization").isNullOrBlank()) throw Fail(401, "NOT_AUTHORIZED", "external-authorization header is required")
    }

    r.add("GET", "routing/overview_full") { c -> overview(c) }
    r.add("POST", "routing/multi-stop") { c -> multiStop(c) }
    r.add("GET", "routing/external/overview_full", auth = false) { c -> external(c); overview(c) }
    r.add("POST", "routing/external/multi-stop", auth = false) { c -> external(c); multiStop(c) }
}

fun deleteRoute(s: BackendStore, rt: StoredRoute) {
    s.routes.remove(rt.id)
    s.deletedRoutes[rt.id] = s.now()
    rt.folderIds.forEach { s.routeFolders[it]?.updatedAt = s.now() }
}

/** All LineString coordinates of a GeoJSON value (FeatureCollection, Feature or geometry), as points. */
fun lineOf(geo: Any?): List<Pt> {
    val g = geo.obj()
    return when (g["type"].str()) {
        "FeatureCollection" -> g["features"].arr().flatMap { lineOf(it) }
        "Feature" -> lineOf(g["geometry"])
        "LineString" -> g["coordinates"].arr().mapNotNull { lonLatPt(it) }
        "MultiLineString" -> g["coordinates"].arr().flatMap { l -> l.arr().mapNotNull { lonLatPt(it) } }
        else -> emptyList()
    }
}

fun lonLatPt(v: Any?): Pt? {
    val a = v.arr()
    val lng = a.getOrNull(0).dbl() ?: return null
    val lat = a.getOrNull(1).dbl() ?: return null
    return Pt(lat, lng)
}

fun geoJsonOf(line: List<Pt>) = linkedMapOf("type" to "FeatureCollection", "features" to listOf(linkedMapOf(
    "type" to "Feature", "geometry" to linkedMapOf("type" to "LineString", "coordinates" to line.map { it.lonLat() }))))

/** Takes name/description/isHazmat/geoJson/items from a recording body; derives the stops from the line and the stop items. */
fun applyRecording(s: BackendStore, rt: StoredRoute, b: Map<String, Any?>, base: String) {
    if (b.containsKey("description")) rt.description = b["description"].str()
    b["isHazmat"].bool()?.let { rt.isHazmat = it }
    b["geoJson"]?.let { rt.geoJson = it; rt.line = lineOf(it) }
    b["items"]?.let { rt.items = normaliseItems(s, it.arr(), base) }
    val stops = mutableListOf<Pair<String, Pt>>()
    rt.line.firstOrNull()?.let { stops += "Start" to it }
    rt.items.filter { it["type"] == "STOP" }.forEach { stops += (it["title"].str() ?: "Stop") to Pt(it["lat"].dbl() ?: 0.0, it["lng"].dbl() ?: 0.0) }
    rt.line.lastOrNull()?.takeIf { rt.line.size > 1 }?.let { stops += "End" to it }
    val old = rt.stops
    rt.stops = stops.mapIndexed { i, (name, pt) -> RouteStop(old.getOrNull(i)?.id ?: s.newId(), i, name, pt, "STOP") }.toMutableList()
}

/**
 * Items keep what the app sent, with the type upper-cased (the app reads it back with valueOf), an id on each
 * item and content, and for media sent inline (not as a URL) a file the stand-in serves, linked as "url".
 */
fun normaliseItems(s: BackendStore, items: List<Any?>, base: String): List<Map<String, Any?>> = items.filterNotNull().map { raw ->
    val it = raw.obj()
    val item = LinkedHashMap<String, Any?>(it)
    item["id"] = it["id"].int() ?: s.newId()
    item["type"] = (it["type"].str() ?: "NOTE").uppercase()
    item["radius"] = it["radius"].dbl() ?: 0.0
    item["content"] = it["content"].arr().filterNotNull().map { cRaw ->
        val c = LinkedHashMap<String, Any?>(cRaw.obj())
        c["id"] = c["id"].str() ?: s.newId().toString()
        val type = c["type"].str() ?: "image"
        c["mime"] = if ('/' in type) type else if (type.startsWith("audio")) "audio/mp4" else "image/jpeg"
        val data = c["data"].str() ?: ""
        c["url"] = if (data.startsWith("http://") || data.startsWith("https://")) data else {
            val path = "files/media/${item["id"]}/${c["id"]}"
            s.files[path] = runCatching { Base64.getDecoder().decode(data.substringAfter("base64,")) }.getOrElse { data.toByteArray() }
            base + path
        }
        c
    }
    item
}
