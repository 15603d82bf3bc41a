package app.graphql

import com.apollographql.apollo.api.Query

/**
 * Data of the Navigation query.
 */
data class NavigationField(
    val navigation: Navigation?
) : Query.Data
