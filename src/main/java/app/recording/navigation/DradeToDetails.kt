package app.recording.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = DradeToDetailsSerializer::class)
data class DradeToDetails(
    val launchedFor: DradeToDetailsLaunchedFor
) {

    /**
     * Slot 0 matches the launchedFor element index used by DradeToDetailsSerializer; the
     * serializer is built only on first use.
     */
    companion object {
        // element serializers by index, created on first use
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<DradeToDetailsLaunchedFor>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { DradeToDetailsLaunchedFor.serializer() }
        )
    }
}
