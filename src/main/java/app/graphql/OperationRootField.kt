package app.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * Root field of an operation's data, typed by the schema's root type ("Query" or "Mutation"). The
 * app keeps no normalized cache, so no selections are listed.
 */
internal fun operationRootField(rootType: String): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = rootType).build()).build()
