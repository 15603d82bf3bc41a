package app.graphql.adapter

import androidx.credentials.f
import app.graphql.Profile
import app.graphql.ProfileData2
import e2.Adapter
import e2.Adapters
import e2.CustomScalarAdapters
import i2.JsonReader
import i2.JsonWriter

/**
 * Wraps the profile object returned at the top level.
 */
object ProfileAdapter : Adapter<ProfileData2> {
    val RESPONSE_NAMES = listOf("profile")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileData2) {
        writer.d0("profile")
        // The profile is written through SubscriptionFieldAdapter with no nullable wrapper, so it
        // must be present.
        Adapters.c(
            SubscriptionFieldAdapter
        ).toJson(writer, customScalarAdapters, value.profile)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileData2 {
        var profile: Profile? = null

        while (true) {
            when (reader.Q0(RESPONSE_NAMES)) {
                0 -> profile = Adapters.c(
                    SubscriptionFieldAdapter
                ).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing profile key stops the parse after reporting "profile", so callers never get a
        // ProfileData2 without a profile.
        if (profile == null) {
            f.D(reader, "profile")
            throw NullPointerException()
        }

        return ProfileData2(profile)
    }
}
