/*
 * Describes the UpdatedRouteFolderIds query, which sends a list of UpdatedRouteFolderIdsInput
 * items and gets back lists of deleted and current folder ids. UpdateRouteFoldersAdapter parses
 * these into UpdatedRouteFolderIdsData. The payload list is the only variable and the only thing
 * equals and hashCode compare, element by element.
 */
package app.graphql

import app.graphql.adapter.UpdateRouteFoldersAdapter
import app.network.adapter.TypeAdapters
import app.route.api.UpdatedRouteFolderIdsInput
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.json.JsonWriter

class UpdatedRouteFolderIdsQuery(
    val payload: ArrayList<UpdatedRouteFolderIdsInput>,
) : Query<UpdatedRouteFolderIdsData> {
    override fun id(): String = "b6c6ff545f29e83344d9d1ab4c25c925d40ba8caf7a95b267f1ce5f8eda09733"

    override fun document(): String =
        "query UpdatedRouteFolderIds(${'$'}payload: [APIUpdatedRouteFolderIdsInput!]!) { updatedRouteFolderIds(payload: ${'$'}payload) { deletedFolderIds folderIds } }"

    override fun name(): String = "UpdatedRouteFolderIds"

    override fun rootField() = operationRootField("Query")

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("payload")
        // folderIdAdapter writes each element and list() wraps them in a JSON array. An empty
        // payload becomes [], which the non-null list type accepts.
        TypeAdapters.folderIdAdapter.obj().list().toJson(writer, customScalarAdapters, payload)
    }

    override fun adapter() = UpdateRouteFoldersAdapter.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatedRouteFolderIdsQuery) return false
        if (payload != other.payload) return false
        return true
    }

    override fun hashCode(): Int = payload.hashCode()

    override fun toString(): String = "UpdatedRouteFolderIdsQuery(payload=$payload)"
}
