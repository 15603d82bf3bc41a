package app.graphql.adapter

import app.graphql.Folder2

/**
 * Folder objects inside a route; name order sets the branch indexes in fromJson.
 */
object FolderAdapter : Adapter<Folder2> {
    private val RESPONSE_NAMES = listOf("id", "name", "routeCount", "createdAt", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Folder2 {
        var id: Int? = null
        var name: String? = null
        var routeCount: Int? = null
        var createdAt: Any? = null
        var updatedAt: Any? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> routeCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every folder field is required, so a folder missing any of them fails the whole read,
        // including the route list that contains it.
        return Folder2(
            id = id ?: missingField(reader, "id"),
            routeCount = routeCount ?: missingField(reader, "routeCount"),
            createdAt = createdAt ?: missingField(reader, "createdAt"),
            updatedAt = updatedAt ?: missingField(reader, "updatedAt"),
            name = name ?: missingField(reader, "name")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Folder2
    ) {
        writer.name("id")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("routeCount")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.routeCount)
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
