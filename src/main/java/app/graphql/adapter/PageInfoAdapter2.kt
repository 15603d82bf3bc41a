package app.graphql.adapter

import app.graphql.PageInfo
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.missingField

/**
 * Pagination info holding only hasNextPage.
 */
object PageInfoAdapter2 : Adapter<PageInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
        var hasNextPage: Boolean? = null

        // The loop stops at the first index with no branch.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasNextPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // hasNextPage is required; its absence is reported through missingField rather than
        // defaulting to false.
        return PageInfo(hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
        writer.name("hasNextPage")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }

    /**
     * Index 0 must stay "hasNextPage" to match the branch in fromJson.
     */
    val RESPONSE_NAMES = listOf("hasNextPage")
}
