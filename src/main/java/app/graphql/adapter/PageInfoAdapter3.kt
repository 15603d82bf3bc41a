/*
 * Reads and writes the pagination object, which holds only hasNextPage.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.PageInfo

object PageInfoAdapter3 : Adapter<PageInfo> {
    private val RESPONSE_NAMES = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
        var hasNextPage: Boolean? = null
        // For {"hasNextPage":true}, selectName returns 0 once, the flag is read, and the next call
        // ends the loop. For {} the loop never runs and missingField aborts.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        return PageInfo(hasNextPage ?: missingField(reader, "hasNextPage"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PageInfo
    ) {
        // The key is always written, since the flag is passed to the non-null BooleanAdapter.
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
}
