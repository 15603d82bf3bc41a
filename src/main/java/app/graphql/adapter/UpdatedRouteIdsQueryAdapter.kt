package app.graphql.adapter

import androidx.credentials.f
import app.graphql.GetUpdatedRouteIds
import app.graphql.GetUpdatedRouteIdsData
import e2.Adapter
import e2.Adapters
import e2.CustomScalarAdapters
import i2.JsonReader
import i2.JsonWriter

/**
 * Wraps getUpdatedRouteIds, which must be present for the response to parse.
 */
object UpdatedRouteIdsQueryAdapter : Adapter<GetUpdatedRouteIdsData> {
    val RESPONSE_NAMES = listOf("getUpdatedRouteIds")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUpdatedRouteIdsData) {
        writer.d0("getUpdatedRouteIds")
        // The nested object is written through RouteIdsUpdateAdapter with no nullable wrapper, so
        // the value must be non-null.
        Adapters.c(
                RouteIdsUpdateAdapter
        ).toJson(writer, customScalarAdapters, value.getUpdatedRouteIds)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUpdatedRouteIdsData {
        var getUpdatedRouteIds: GetUpdatedRouteIds? = null

        while (true) {
            when (reader.Q0(RESPONSE_NAMES)) {
                0 -> getUpdatedRouteIds = Adapters.c(
                        RouteIdsUpdateAdapter
                ).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing getUpdatedRouteIds key fails the whole parse rather than producing an empty
        // result.
        if (getUpdatedRouteIds == null) {
            f.D(reader, "getUpdatedRouteIds")
            throw NullPointerException()
        }

        return GetUpdatedRouteIdsData(getUpdatedRouteIds)
    }
}
