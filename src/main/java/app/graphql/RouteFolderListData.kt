package app.graphql

import com.apollographql.apollo.api.Query

/**
 * Data of the RouteFolderList query.
 */
data class RouteFolderListData(
    val routeFolders: RoutesConnection
) : Query.Data
