/*
 * Reads and writes the GetUpdatedRouteIdsData object. Its single required getUpdatedRouteIds field
 * is parsed by RouteIdsUpdateAdapter wrapped in obj(), which handles the nested object's braces.
 * The result is built only after that field is seen, so a data object missing it fails instead of
 * yielding an empty result.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.GetUpdatedRouteIds
import app.graphql.GetUpdatedRouteIdsData

object UpdatedRouteIdsQueryAdapter : Adapter<GetUpdatedRouteIdsData> {
    val RESPONSE_NAMES = listOf("getUpdatedRouteIds")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUpdatedRouteIdsData) {
        writer.name("getUpdatedRouteIds")
        // Serialising reuses the same wrapped adapter, so the output nests both route-id lists
        // under getUpdatedRouteIds.
        RouteIdsUpdateAdapter.obj().toJson(writer, customScalarAdapters, value.getUpdatedRouteIds)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUpdatedRouteIdsData {
        var getUpdatedRouteIds: GetUpdatedRouteIds? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getUpdatedRouteIds = RouteIdsUpdateAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        if (getUpdatedRouteIds == null) {
            missingField(reader, "getUpdatedRouteIds")
            throw NullPointerException()
        }

        return GetUpdatedRouteIdsData(getUpdatedRouteIds)
    }
}
