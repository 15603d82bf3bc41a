// Backend stand-in, map data calls: online markers and their search, layers and their files, favorites, custom markers, their folders, gates and the jobs search.
package backend

fun markerRoutes(r: Router, s: BackendStore, base: () -> String) {

    fun favoriteOf(u: User?, markerId: Int) = u?.let { me -> s.favorites.firstOrNull { it.userId == me.id && it.markerId == markerId } }

    fun favoriteShort(f: Favorite?) = f?.let { linkedMapOf("id" to it.markerId, "nickname" to (it.nickname ?: ""), "color" to it.color) }

    fun searchView(m: Marker, from: Pt?, u: User?, full: Boolean): Map<String, Any?> {
        val v = linkedMapOf<String, Any?>(
            "id" to m.id, "distance" to (from?.let { Geo.round(Geo.miles(it, m.pt), 2) } ?: 0.0), "unit" to "mi",
            "lng" to m.lng, "lat" to m.lat, "name" to m.name, "apiNum" to m.apiNum, "county" to m.county,
            "layerId" to m.layerId, "favorite" to favoriteShort(favoriteOf(u, m.id)),
        )
        if (full) { v["geoHash"] = Geo.geohash(m.lat, m.lng, 9); v["status"] = m.status }
        return v
    }

    fun csv(v: String?): List<String> = v?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    /** State ids named in a states parameter, joined by commas or dashes ("ALL" and a bare "true"/"false" flag name none). */
    fun stateFilter(v: String?): List<String> =
        csv(v?.replace('-', ',')).filter { it.lowercase() !in setOf("true", "false", "all") }

    // ---- online markers ----

    r.add("GET", "v1/marker/online") { c ->
        val layers = csv(c.q("layerId"))
        ok(s.markers.values.filter { layers.isEmpty() || it.layerId in layers }.map { m ->
            linkedMapOf("id" to m.id, "longitude" to m.lng, "latitude" to m.lat, "name" to m.name, "geoHash" to Geo.geohash(m.lat, m.lng, 9),
                "apiNum" to m.apiNum, "status" to m.status, "county" to m.county, "stateId" to m.stateId, "entrance" to m.entrance)
        })
    }

    // Markers in the geohash cell around the given point, widened by neighboursLevel cells; clusters when there are many.
    r.add("GET", "v2/marker/online/data") { c ->
        val u = c.me()
        val level = (c.q("geohashLevel")?.toIntOrNull() ?: 5).coerceIn(1, 12)
        val ring = (c.q("neighboursLevel")?.toIntOrNull() ?: 1).coerceIn(0, 10)
        val lat = c.q("latitude")?.toDoubleOrNull() ?: throw Fail(400, "INVALID_PARAMETERS", "latitude is required")
        val lng = c.q("longitude")?.toDoubleOrNull() ?: throw Fail(400, "INVALID_PARAMETERS", "longitude is required")
        val layers = csv(c.q("layer"))
        val states = stateFilter(c.q("states"))
        val statuses = csv(c.q("status"))
        val hash = Geo.geohash(lat, lng, level)
        val box = Geo.geohashBox(hash)
        val h = (box[1] - box[0]) * ring; val w = (box[3] - box[2]) * ring
        val inside = s.markers.values.filter { m ->
            m.lat >= box[0] - h && m.lat <= box[1] + h && m.lng >= box[2] - w && m.lng <= box[3] + w &&
                (layers.isEmpty() || m.layerId in layers) &&
                (states.isEmpty() || states.any { it.equals(m.stateId, true) }) &&
                (statuses.isEmpty() || statuses.any { it.equals(m.status, true) })
        }
        val clustered = inside.size > CLUSTER_LIMIT
        val markers = if (clustered) emptyList() else inside.map { m ->
            linkedMapOf("id" to m.id, "point" to "POINT(${m.lng} ${m.lat})", "color" to (favoriteOf(u, m.id)?.color ?: "DEFAULT"), "lat" to m.lat, "lng" to m.lng)
        }
        val clusters = if (!clustered) emptyList() else inside.groupBy { Triple(it.layerId, it.stateId ?: "", Geo.geohash(it.lat, it.lng, level + 1)) }.map { (k, list) ->
            val cLat = list.sumOf { it.lat } / list.size; val cLng = list.sumOf { it.lng } / list.size
            linkedMapOf("layerId" to k.first, "stateId" to k.second, "count" to list.size.toString(), "geohash" to k.third, "zoom" to level,
                "point" to "POINT($cLng $cLat)", "lat" to cLat, "lng" to cLng)
        }
        ok(linkedMapOf(
            "centroid" to linkedMapOf("geohash" to hash, "lat" to (box[0] + box[1]) / 2, "lng" to (box[2] + box[3]) / 2),
            "geohashLevel" to level, "neighboursLevel" to ring,
            "markers" to linkedMapOf("count" to inside.size, "data" to markers),
            "clusters" to linkedMapOf("count" to clusters.size, "data" to clusters),
        ))
    }

    r.add("GET", "v1/marker/online/search/{markerId}") { c ->
        val m = s.markers[c.intParam("markerId")] ?: throw Fail(404, "NOT_FOUND", "No such marker")
        ok(linkedMapOf("marker" to searchView(m, null, c.me(), true)))
    }

    // Search by name (or API number when byApi), nearest first; the app sends its text Base64-encoded and gets params back as sent.
    r.add("GET", "v1/marker/online/search") { c ->
        val params = c.q("params")?.trim() ?: ""
        val text = runCatching { String(java.util.Base64.getDecoder().decode(params)).trim() }
            .getOrElse { throw Fail(400, "INVALID_PARAMETERS", "params must be Base64") }
        val byApi = c.q("byApi").bool() ?: false
        val layers = csv(c.q("layerId"))
        val states = stateFilter(c.q("states"))
        val from = c.q("lat")?.toDoubleOrNull()?.let { la -> c.q("long")?.toDoubleOrNull()?.let { Pt(la, it) } }
        val norm = { v: String? -> v?.lowercase()?.filter { it.isLetterOrDigit() } ?: "" }
        val found = s.markers.values.filter { m ->
            (layers.isEmpty() || m.layerId in layers) && (states.isEmpty() || states.any { it.equals(m.stateId, true) }) &&
                (text.isEmpty() || if (byApi) norm(m.apiNum).contains(norm(text)) else (m.name ?: "").contains(text, ignoreCase = true))
        }.sortedBy { m -> from?.let { Geo.meters(it, m.pt) } ?: 0.0 }.take(SEARCH_LIMIT)
        ok(linkedMapOf("markers" to found.map { searchView(it, from, c.me(), false) }, "params" to params))
    }

    // ---- layers and files ----

    fun layerView(l: Layer) = linkedMapOf("layerId" to l.id, "lastVersion" to l.version, "type" to l.type, "description" to l.description,
        "enabled" to l.enabled, "icon" to l.icon, "name" to l.name)

    r.add("GET", "v1/data/layers/latest") { ok(s.layers.map(::layerView)) }

    r.add("GET", "v1/data") { c ->
        val u = c.me()
        val l = s.layers.firstOrNull { it.id == c.q("layerId") } ?: throw Fail(404, "NOT_FOUND", "No such layer")
        if (l.requiresPlan && !u.activePlan) throw Fail(403, "LAYER_UNAVAILABLE_FOR_USER", "This layer needs an active plan")
        val have = c.q("version")?.toIntOrNull() ?: 0
        val path = layerFilePath(l)
        val last = have >= l.version
        ok(linkedMapOf("isLastVersion" to last, "data" to if (last) null else linkedMapOf(
            "fileType" to l.fileType, "signedUrl" to base() + path, "version" to l.version, "zipSize" to (s.files[path]?.size ?: 0).toString())))
    }

    // ---- favorites and their folders ----

    fun favoriteView(f: Favorite, u: User) = linkedMapOf(
        "id" to f.markerId, "nickname" to f.nickname, "color" to f.color, "folders" to f.folders, "rootFolder" to f.rootFolder,
        "createdByUser" to linkedMapOf("id" to u.id, "email" to u.email, "firstName" to u.firstName, "lastName" to u.lastName, "employer" to u.employer),
    )

    fun folderIds(u: User, v: Any?): MutableList<Int> = v.arr().mapNotNull { it.int() }
        .onEach { id -> if (s.favoriteFolders.none { it.id == id && it.userId == u.id }) throw Fail(404, "NOT_FOUND", "No such folder $id") }.toMutableList()

    r.add("POST", "v2/favorite") { c ->
        val u = c.me(); val b = c.json()
        val markerId = b["markerId"].int() ?: throw Fail(400, "INVALID_PARAMETERS", "markerId is required")
        val f = favoriteOf(u, markerId) ?: Favorite(u.id, markerId, null, "DEFAULT", mutableListOf(), true).also { s.favorites += it }
        f.nickname = b["nickname"].str() ?: f.nickname
        f.color = b["color"].str() ?: f.color
        f.folders = folderIds(u, b["folders"])
        f.rootFolder = b["rootFolder"].bool() ?: f.rootFolder
        ok(favoriteView(f, u))
    }
    r.add("PUT", "v2/favorite") { c ->
        val u = c.me(); val b = c.json()
        val f = favoriteOf(u, b["markerId"].int() ?: -1) ?: throw Fail(404, "NOT_FOUND", "This marker is not a favorite")
        b["nickname"]?.let { f.nickname = it.str() }
        b["color"].str()?.let { f.color = it }
        if (b.containsKey("folders")) f.folders = folderIds(u, b["folders"])
        b["rootFolder"].bool()?.let { f.rootFolder = it }
        ok(favoriteView(f, u))
    }
    r.add("DELETE", "v2/favorite") { c ->
        val f = favoriteOf(c.me(), c.intQuery("markerId")) ?: throw Fail(404, "NOT_FOUND", "This marker is not a favorite")
        s.favorites.remove(f)
        done("Favorite deleted")
    }
    r.add("GET", "v2/favorite/marker") { c -> val u = c.me(); ok(s.favorites.filter { it.userId == u.id }.map { favoriteView(it, u) }) }
    r.add("POST", "v1/marker/favorites/missing") { c ->
        s.record("missing_favorites", "log", c.json()["log"], c.me())
        linkedMapOf("message" to "Log received", "status" to 200, "success" to true)
    }

    fun folderView(f: FavoriteFolder): Map<String, Any?> {
        val u = s.userById(f.userId)!!
        return linkedMapOf("id" to f.id, "name" to f.name, "layerId" to f.layerId,
            "createdByUser" to linkedMapOf("id" to u.id, "email" to u.email, "firstName" to u.firstName, "lastName" to u.lastName))
    }

    fun ownFavoriteFolder(u: User, id: Int?) = s.favoriteFolders.firstOrNull { it.id == id && it.userId == u.id } ?: throw Fail(404, "NOT_FOUND", "No such folder")

    r.add("POST", "v2/favorite/folder") { c ->
        val b = c.json()
        val f = FavoriteFolder(s.newId(), c.me().id, need(b["name"].str(), "name"), b["layerId"].str() ?: "")
        s.favoriteFolders += f
        ok(folderView(f))
    }
    r.add("PUT", "v2/favorite/folder") { c ->
        val b = c.json()
        val f = ownFavoriteFolder(c.me(), b["folderId"].int())
        f.name = need(b["name"].str(), "name")
        ok(folderView(f))
    }
    r.add("DELETE", "v2/favorite/folder") { c ->
        val f = ownFavoriteFolder(c.me(), c.intQuery("folderId"))
        s.favoriteFolders.remove(f)
        s.favorites.filter { it.userId == f.userId }.forEach { it.folders.remove(f.id) }
        done("Folder deleted")
    }
    r.add("GET", "v2/favorite/folder") { c -> val u = c.me(); ok(s.favoriteFolders.filter { it.userId == u.id }.map(::folderView)) }

    // ---- custom markers and their folders ----

    fun customView(m: CustomMarker) = linkedMapOf(
        "id" to m.id, "name" to m.name, "latitude" to m.latitude, "longitude" to m.longitude, "userId" to m.userId, "color" to m.color,
        "rootFolder" to m.rootFolder, "folders" to m.folders.map { linkedMapOf("folderId" to it.folderId, "order" to it.order) },
    )

    // Folder 0 is the root, where the app files its loose markers (as in PUT v2/custom/order).
    fun places(u: User, v: Any?): MutableList<FolderPlace> = v.arr().map { p ->
        val id = p.obj()["folderId"].int() ?: throw Fail(400, "INVALID_PARAMETERS", "folderId is required")
        if (id != 0 && s.customFolders.none { it.id == id && it.userId == u.id }) throw Fail(404, "NOT_FOUND", "No such folder $id")
        FolderPlace(id, p.obj()["order"].int() ?: 0)
    }.toMutableList()

    fun ownCustom(u: User, id: Int?) = s.customMarkers.firstOrNull { it.id == id && it.userId == u.id } ?: throw Fail(404, "NOT_FOUND", "No such custom marker")

    r.add("POST", "v2/custom") { c ->
        val u = c.me(); val b = c.json()
        val lat = b["latitude"].dbl() ?: throw Fail(400, "INVALID_PARAMETERS", "latitude is required")
        val lng = b["longitude"].dbl() ?: throw Fail(400, "INVALID_PARAMETERS", "longitude is required")
        val m = CustomMarker(s.newId(), u.id, b["name"].str() ?: "", b["color"].str() ?: "DEFAULT", lat.toString(), lng.toString(),
            b["rootFolder"].bool() ?: true, places(u, b["folders"]))
        s.customMarkers += m
        ok(customView(m))
    }
    r.add("PUT", "v2/custom") { c ->
        val u = c.me(); val b = c.json()
        val m = ownCustom(u, b["markerId"].int())
        b["name"].str()?.let { m.name = it }
        b["color"].str()?.let { m.color = it }
        b["latitude"].dbl()?.let { m.latitude = it.toString() }
        b["longitude"].dbl()?.let { m.longitude = it.toString() }
        b["rootFolder"].bool()?.let { m.rootFolder = it }
        if (b.containsKey("folders")) m.folders = places(u, b["folders"])
        done("Custom marker updated")
    }
    r.add("DELETE", "v1/marker/custom/{onlineId}") { c ->
        s.customMarkers.remove(ownCustom(c.me(), c.intParam("onlineId")))
        done("Custom marker deleted")
    }
    r.add("GET", "v2/custom/marker") { c -> val u = c.me(); ok(s.customMarkers.filter { it.userId == u.id }.map(::customView)) }
    r.add("PUT", "v2/custom/order") { c ->
        val u = c.me()
        c.json()["orders"].arr().forEach { o ->
            val m = ownCustom(u, o.obj()["markerId"].int())
            val folder = o.obj()["folderId"].int() ?: throw Fail(400, "INVALID_PARAMETERS", "folderId is required")
            val order = o.obj()["order"].int() ?: 0
            m.folders.firstOrNull { it.folderId == folder }?.let { it.order = order } ?: m.folders.add(FolderPlace(folder, order))
        }
        done("Order saved")
    }

    fun customFolderView(f: CustomFolder) = linkedMapOf("id" to f.id, "name" to f.name,
        "numberOfMarkers" to s.customMarkers.count { m -> m.folders.any { it.folderId == f.id } })

    fun ownCustomFolder(u: User, id: Int?) = s.customFolders.firstOrNull { it.id == id && it.userId == u.id } ?: throw Fail(404, "NOT_FOUND", "No such folder")

    r.add("POST", "v2/custom/folder") { c ->
        val f = CustomFolder(s.newId(), c.me().id, need(c.json()["name"].str(), "name"))
        s.customFolders += f
        ok(customFolderView(f))
    }
    r.add("PUT", "v2/custom/folder") { c ->
        val b = c.json()
        val f = ownCustomFolder(c.me(), b["folderId"].int())
        f.name = need(b["name"].str(), "name")
        ok(customFolderView(f))
    }
    r.add("DELETE", "v2/custom/folder") { c ->
        val f = ownCustomFolder(c.me(), c.intQuery("folderId"))
        s.customFolders.remove(f)
        s.customMarkers.forEach { m -> m.folders.removeAll { it.folderId == f.id } }
        done("Folder deleted")
    }
    r.add("GET", "v2/custom/folder") { c -> val u = c.me(); ok(s.customFolders.filter { it.userId == u.id }.map(::customFolderView)) }

    // ---- gates (entrances), shared by all users ----

    r.add("POST", "v1/gates") { c ->
        val b = c.json()
        val g = Gate(s.newId(), c.me().id, b["markerId"].int() ?: throw Fail(400, "INVALID_PARAMETERS", "markerId is required"),
            b["name"].str() ?: "", b["latitude"].dbl() ?: throw Fail(400, "INVALID_PARAMETERS", "latitude is required"),
            b["longitude"].dbl() ?: throw Fail(400, "INVALID_PARAMETERS", "longitude is required"))
        s.gates += g
        ok(linkedMapOf("id" to g.id, "name" to g.name, "latitude" to g.lat.toString(), "longitude" to g.lng.toString()))
    }
    r.add("GET", "v1/gates") {
        ok(s.gates.map { g -> linkedMapOf("id" to g.id, "name" to g.name, "latitude" to g.lat.toString(), "longitude" to g.lng.toString(), "userId" to g.userId, "markerId" to g.markerId) })
    }
    r.add("DELETE", "v1/gates/{onlineId}") { c ->
        val g = s.gates.firstOrNull { it.id == c.intParam("onlineId") } ?: throw Fail(404, "NOT_FOUND", "No such gate")
        if (g.userId != c.me().id) throw Fail(403, "NOT_AUTHORIZED", "Only the gate's author can delete it")
        s.gates.remove(g)
        done("Gate deleted")
    }

    // ---- jobs search (its own host in the app; served here at / and at jobs/) ----

    val jobs: (Call) -> Any? = { c ->
        val words = (c.q("search") ?: "").lowercase().split(' ', ',').filter { it.isNotBlank() }
        val place = (c.q("location") ?: "").lowercase().split(',').map { it.trim() }.filter { it.isNotEmpty() && it != "usa" }
        val minSalary = c.q("refine_by_salary")?.toDoubleOrNull() ?: 0.0
        val perPage = (c.q("jobs_per_page")?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val page = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val found = s.jobs.filter { j ->
            val text = listOf("name", "snippet", "category").joinToString(" ") { j[it].str() ?: "" }.lowercase()
            val where = listOf("location", "city", "state").joinToString(" ") { j[it].str() ?: "" }.lowercase()
            (words.isEmpty() || words.any { it in text }) && place.all { it in where } &&
                (minSalary <= 0 || (j["salary_max_annual"].dbl() ?: j["salary_min_annual"].dbl() ?: 0.0) >= minSalary)
        }
        linkedMapOf("total_jobs" to found.size, "num_paginable_jobs" to found.size, "jobs" to found.drop((page - 1) * perPage).take(perPage))
    }
    r.add("GET", "v1", auth = false, handler = jobs)
    r.add("GET", "jobs/v1", auth = false, handler = jobs)
}

const val CLUSTER_LIMIT = 300
const val SEARCH_LIMIT = 50

fun layerFilePath(l: Layer) = "files/layers/${l.id}-${l.version}.${l.fileType}"
