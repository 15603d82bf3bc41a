/*
 * Reads and writes the GetUserSubscriptionDetailsData object. Its only field, profile, is
 * delegated to SubscriptionFieldAdapter wrapped in obj(), so that adapter's fields sit inside
 * their own JSON object. Any selectName result other than 0 ends the loop through the else branch.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.Profile
import app.graphql.GetUserSubscriptionDetailsData

object ProfileAdapter : Adapter<GetUserSubscriptionDetailsData> {
    val RESPONSE_NAMES = listOf("profile")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserSubscriptionDetailsData) {
        writer.name("profile")
        // toJson mirrors fromJson: the profile key is followed by the nested object, written by
        // the same wrapped adapter.
        SubscriptionFieldAdapter.obj().toJson(writer, customScalarAdapters, value.profile)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserSubscriptionDetailsData {
        var profile: Profile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> profile = SubscriptionFieldAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing profile key stops the parse after reporting "profile", so callers never get a
        // GetUserSubscriptionDetailsData without a profile.
        if (profile == null) {
            missingField(reader, "profile")
            throw NullPointerException()
        }

        return GetUserSubscriptionDetailsData(profile)
    }
}
