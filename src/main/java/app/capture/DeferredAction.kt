package app.capture

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.view.textclassifier.TextClassification
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.H_2
import androidx.compose.foundation.lazy.layout.Z_2
import androidx.compose.foundation.text.K0_2
import androidx.compose.foundation.text.m0_2
import androidx.compose.runtime.M0_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.tooling.m_2
import androidx.compose.ui.layout.j0_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.I_2
import androidx.compose.ui.text.Q_2
import androidx.compose.ui.text.input.y_2
import androidx.navigation.compose.n_2
import app.builders.DescriptorLambda
import app.compat.BackgroundStartOptions
import app.compose.LayoutContent
import app.compose.LayoutItemScope
import app.descriptors.Descriptor
import app.descriptors.EnumKind
import app.descriptors.SealedKind
import app.enumserial.EnumValuesDescriptor
import app.enumserial.EnumValuesSerializer
import app.enumserial.GeneratedDescriptor
import app.events.EventRelay
import app.events.RelayEvent
import app.geometry.OffsetValue
import app.lambdas.PairLambda
import app.media.InitialMediaType
import app.media.PickedMediaType
import app.media.PickerDefaultTab
import app.navigation.NavigationEntry
import app.offset.OffsetConversions
import app.polymorphic.SealedDescriptorLambda
import app.polymorphic.SealedSerializer
import app.polymorphic.SerializerBase
import app.textjoin.JoinedTextLambda
import app.tiles.TileDownloadResult
import coil3.ComponentRegistry
import coil3.fetch.Fetcher
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.wsn.composables.RouteArrowKt
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayer
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayerState
import com.alsatra.wellsitenavigatorusa.core.ui.image.LauncherHolder
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationViewModel
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.SkipStops
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters
import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

/**
 * One lambda class serving many call sites: id selects the behaviour, and target and argument are
 * cast to whatever that branch expects, so a mismatched pair fails with ClassCastException only
 * when invoked.
 */
class DeferredAction(
    @JvmField val id: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : () -> Any? {

    /**
     * Argument order differs from the primary constructor: the serializer becomes target and the
     * name becomes argument.
     */
    constructor(name: String, serializer: SerializerBase, id: Int) : this(id, serializer, name)

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                (target as ImageCaptureHelper).launchCapture(argument as String)
                Unit
            }

            1 -> {
                val context = argument as Context
                (target as Function0<*>).invoke()
                // Not every device resolves the internal storage settings action, so startActivity
                // can throw; the general settings screen is the fallback.
                try {
                    context.startActivity(Intent("android.settings.INTERNAL_STORAGE_SETTINGS"))
                } catch (e: Exception) {
                    context.startActivity(Intent("android.settings.SETTINGS"))
                }
                Unit
            }

            2 -> com.google.firebase.b_2.h(
                argument as String,
                SealedKind,
                arrayOf<Descriptor>(),
                SealedDescriptorLambda(target as SealedSerializer, 0),
            )

            3 -> {
                val serializer = target as EnumValuesSerializer
                // A descriptor supplied by the serializer wins; otherwise one is built with an
                // element per enum value, in declaration order.
                var descriptor: GeneratedDescriptor? = serializer.overriddenDescriptor as EnumValuesDescriptor?
                if (descriptor == null) {
                    val values = serializer.values
                    descriptor = EnumValuesDescriptor(argument as String, values.size)
                    for (value in values) {
                        descriptor.addElement(value.name, false)
                    }
                }
                descriptor
            }

            4 -> com.google.firebase.b_2.h(
                argument as String,
                EnumKind,
                arrayOf<Descriptor>(),
                DescriptorLambda(target as EnumValuesSerializer, 7),
            )

            5 -> {
                val node = target as androidx.compose.foundation.i_2
                val shape = node.d
                val scope = argument as I_2
                node.i = shape.a(scope.a.c(), scope.layoutDirection, scope)
                Unit
            }

            6 -> {
                (target as Ref.ObjectRef<Any?>).element =
                    androidx.compose.ui.node.m_2.e(argument as H_2, j0_2.a)
                Unit
            }

            7 -> Z_2(
                target as LayoutContent,
                emptyMap(),
                argument as LayoutItemScope
            )

            8 -> {
                val value = target as y_2
                val state = argument as g0_2<Any?>
                val selection = (state.value as y_2).b
                // The state is written only when the selection or the composition differs, so an
                // identical value causes no extra state change.
                if (Q_2.c(value.b, selection)) {
                    val composition = (state.value as y_2).c
                    if (value.c != composition) {
                        state.value = value
                    }
                } else {
                    state.value = value
                }
                Unit
            }

            9 -> {
                val state = target as K0_2?
                if (state != null) {
                    val transforms = state.c
                    // With no transforms the stored text is returned unchanged; otherwise each
                    // transform is applied in list order to one builder and the result replaces
                    // the stored text.
                    val text = if (transforms.isEmpty()) {
                        state.b
                    } else {
                        val builder = m0_2(state.b)
                        for (index in 0 until transforms.size) {
                            (transforms[index] as Function1<Any?, Any?>).invoke(builder)
                        }
                        builder.b
                    }
                    state.b = text
                    if (text != null) {
                        return text
                    }
                }
                // Reached when there is no state or the text is null.
                argument as androidx.compose.ui.text.h_2
            }

            10 -> {
                (target as Ref.ObjectRef<Any?>).element = (argument as Function0<*>).invoke()
                Unit
            }

            11 -> {
                val coordinates = (argument as Function0<*>).invoke() as w_2
                val offset = OffsetConversions.convert(
                    (target as androidx.compose.foundation.text.contextmenu.provider.e_2).s0(coordinates)
                )
                OffsetValue(offset)
            }

            12 -> {
                (target as EventRelay).callback.invoke(argument as RelayEvent)
                Unit
            }

            13 -> {
                val classification = argument as TextClassification
                val text = classification.text
                val requestCode = text?.hashCode() ?: 0
                val intent = classification.intent
                // The flags value combines FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE; the request
                // code comes from the text hash so different texts get distinct pending intents,
                // and null text maps to 0.
                val activity = PendingIntent.getActivity(target as Context, requestCode, intent, 201326592)
                // From API 34 the send carries activity options that allow the start from the
                // background; a cancelled intent is only logged there, while older versions let
                // the exception propagate.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        activity.send(BackgroundStartOptions.configure(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        io.sentry.android.core.B_2.c(
                            "TextClassification",
                            "error sending pendingIntent: $activity error: $e"
                        )
                    }
                } else {
                    activity.send()
                }
                Unit
            }

            14 -> {
                (target as MutableScatterSet<Any?>).forEach { element ->
                    (argument as androidx.compose.runtime.y_2).A(element)
                }
                Unit
            }

            15 -> {
                val composition = (target as androidx.compose.runtime.tooling.h_2).a
                if (!composition.C_2) {
                    emptyList<Any?>()
                } else {
                    val table = composition.c
                    val reader = table.f()
                    var location: m_2? = null
                    // Find the first group whose node or slot holds the requested value.
                    try {
                        var group = 0
                        // Groups are scanned in order and, within each group, the node before its
                        // slots; the first match wins, and location stays null when nothing
                        // matches.
                        search@ while (group < table.b) {
                            if (reader.l(group)) {
                                val node = reader.n(group)
                                if (node === argument || (node as? M0_2)?.a === argument) {
                                    location = m_2(group, null)
                                    break@search
                                }
                            }
                            val slotStart = U0_2.d(reader.b, group)
                            val next = group + 1
                            // Slot count is the next group's slot start minus this one's; the last
                            // group ends at the reader's total instead.
                            val slotCount = (if (next < reader.c) reader.b[next * 5 + 4] else reader.e) - slotStart
                            for (slot in 0 until slotCount) {
                                val value = reader.h(group, slot)
                                if (value === argument || (value as? M0_2)?.a === argument) {
                                    location = m_2(group, slot)
                                    break@search
                                }
                            }
                            group++
                        }
                    } finally {
                        // The reader is closed even if the search throws.
                        reader.c()
                    }
                    if (location != null) {
                        // Composition state is checked again before building the trace; when
                        // unavailable only the composition's own entries are appended to an empty
                        // list.
                        val trace: Collection<Any?> = if (!composition.C_2) {
                            emptyList()
                        } else {
                            val traceReader = table.f()
                            try {
                                androidx.compose.runtime.tooling.b_2.c(traceReader, location.a, location.b)
                            } finally {
                                traceReader.c()
                            }
                        }
                        trace + composition.E()
                    } else {
                        emptyList<Any?>()
                    }
                }
            }

            16 -> {
                (target as n_2).i(argument as NavigationEntry, false)
                Unit
            }

            17 -> {
                val tileTypeNames = mapOf(
                    TileType.VECTOR to com.mapbox.maps.extension.style.sources.a_2.e(TextResource.Companion, 2132083846),
                    TileType.SATELLITE to IdTextResource(2132083845),
                    TileType.SENTINEL to IdTextResource(2132083847),
                )
                // Vector tiles are excluded, so only satellite and sentinel results can appear in
                // the message.
                val results = (target as List<TileDownloadResult>).filter { it.type != TileType.VECTOR }
                val conjunctionAnd = com.mapbox.maps.extension.style.sources.a_2.e(TextResource.Companion, 2132082910)
                val didntDownloadSuffix = IdTextResource(2132083843)
                var message: TextResource? = null
                val incomplete = results.filter { it.downloaded < it.total }
                if (incomplete.isNotEmpty()) {
                    // One entry per tile type, carrying the share of tiles that were not downloaded.
                    val parts = incomplete.map { result ->
                        val total = result.total
                        val missing = total - result.downloaded
                        // Share of tiles missing, truncated: 30 of 120 downloaded gives 90 / 120 *
                        // 100 = 75. A zero total yields 0 rather than dividing by zero.
                        val percent = if (total > 0) (missing.toFloat() / total * 100).toInt() else 0
                        val name = tileTypeNames[result.type] ?: TextResource.Empty
                        TextResource.fromLambda(androidx.compose.foundation.lazy.y_2(percent, 2, name))
                    }
                    val size = parts.size
                    if (size != 0) {
                        // One part is used as is; two and three or more use different join styles
                        // with the same conjunction.
                        val joined = when (size) {
                            1 -> parts[0]
                            2 -> TextResource.fromLambda(JoinedTextLambda(parts, conjunctionAnd, 0))
                            else -> TextResource.fromLambda(JoinedTextLambda(parts, conjunctionAnd, 1))
                        }
                        message = TextResource.fromLambda(PairLambda(27, joined, didntDownloadSuffix))
                    }
                }
                // When every result is complete a fixed message replaces the missing-tiles text.
                val body = message ?: com.mapbox.maps.extension.style.sources.a_2.e(TextResource.Companion, 2132083844)
                TextResource.fromLambda(PairLambda(26, body, argument as String))
            }

            18 -> ComponentRegistry.Builder.d(target as Fetcher.Factory<Any>, argument as KClass<Any>)

            19 -> MapAttributionScope.d(target as MapAttributionScope, argument as g0_2<Any?>)

            20 -> RouteArrowKt.b(target as Context, argument as MapboxMap)

            21 -> {
                (target as Function1<Any?, Any?>).invoke((argument as e0_2).floatValue)
                Unit
            }

            22 -> {
                // Toggles playback based on the current state value.
                val playing = ((argument as p1_2<*>).value as AudioPlayerState).isPlaying
                val player = target as AudioPlayer
                if (playing) {
                    player.pause()
                } else {
                    player.play()
                }
                Unit
            }

            23 -> {
                (argument as g0_2<Any?>).value = false
                val holder = target as LauncherHolder
                val mediaType = PickedMediaType
                val initialType = InitialMediaType
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 33 || sdk >= 30 && com.google.firebase.crashlytics.internal.common.v_2.a() >= 2) {
                    MediaStore.getPickImagesMaxLimit()
                }
                val defaultTab = PickerDefaultTab
                if (sdk >= 33 || sdk >= 30 && com.google.firebase.crashlytics.internal.common.v_2.a() >= 2) {
                    MediaStore.getPickImagesMaxLimit()
                }
                val request = androidx.activity.result.n_2()
                request.a = initialType
                if (sdk >= 33 || sdk >= 30 && com.google.firebase.crashlytics.internal.common.v_2.a() >= 2) {
                    MediaStore.getPickImagesMaxLimit()
                }
                request.b = defaultTab
                request.a = mediaType
                request.b = defaultTab
                holder.launcher.launch(request)
                Unit
            }

            24 -> {
                (argument as g0_2<Any?>).value = false
                // The current time in milliseconds names the capture file, so captures taken in
                // separate milliseconds do not overwrite each other.
                val id = System.currentTimeMillis().toString()
                val helper = target as ImageCaptureHelper
                if (!(helper.onCheckPermission.invoke() as Boolean)) {
                    // Without permission, the capture is wrapped as branch 0 and handed to the
                    // permission request, which can run it later with the same file name.
                    helper.onRequestPermission.invoke(DeferredAction(0, helper, id))
                } else {
                    helper.launchCapture(id)
                }
                Unit
            }

            25 -> {
                (argument as g0_2<Any?>).value = false
                (target as Function0<*>).invoke()
                Unit
            }

            26 -> {
                (argument as g0_2<Any?>).value = false
                (target as RouteNavigationViewModel).onAction(SkipStops)
                Unit
            }

            27 -> {
                (target as Function1<Any?, Any?>).invoke(argument as RouteCategoryTab)
                Unit
            }

            28 -> {
                (target as Function1<Any?, Any?>).invoke(argument as CompanyRouteListFilters.Folder)
                Unit
            }

            else -> {
                (target as Function1<Any?, Any?>).invoke(argument as MapsStyleConfig.StyleType)
                Unit
            }
        }
    }
}
