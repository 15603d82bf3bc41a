/*
 * Implements a three-argument function whose `variant` picks one of three composable bodies,
 * casting the four constructor values to what that body needs. Variant 0 lays out the map from
 * MapViewModel state. It asks for fine location permission, and on SDK 33 and above it also sets
 * up a notification permission handler. It shows ComposeMapsHost while a remembered boolean is
 * true. Variant 1 builds a column of RouteOverviewContent wired to dispatchers over
 * RouteOverviewViewModel and a Context. Any other variant draws route list filter chips. The casts
 * are unchecked, so a wrongly typed constructor value fails only when the lambda runs.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.u0_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.platform.j0_2
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderActions
import com.alsatra.wellsitenavigatorusa.core.ui.base.permission.RequestFineLocationPermission
import com.alsatra.wellsitenavigatorusa.core.ui.base.permission.rememberPermissionHandler
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.ContextEventDispatcher
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.NoOpAction
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewEventDispatcher
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewState
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewViewModel
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.RouteOverviewContent
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters
import com.alsatra.wellsitenavigatorusa.presentation.RouteListContext
import com.alsatra.wellsitenavigatorusa.presentation.ui.RouteListFilterChips
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import app.chat.firebase.RouteLayoutLambda

/**
 * For variant 0, `first` is the MapViewModel, `second` and `third` go to ComposeMapsHost and
 * `fourth` is the MapsHostActivity. For variant 1, `first` is the view model, `second` feeds
 * RouteLayoutLambda, `third` goes to RouteOverviewContent and `fourth` is a Context. Otherwise
 * `first` is a RouteListContext, `second` the filter list, and `third` and `fourth` the chip
 * callbacks.
 */
class MapsHostContentLambda2(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        // Each value read back with `L()` is compared to this sentinel by identity; a match means
        // the branch must build the object and hand it to `j0`.
        val empty: i0_2 = androidx.compose.runtime.m_2.a
        val modifierCompanion = androidx.compose.ui.m_2.a

        when (this.variant) {
            0 -> {
                val innerPadding = scope as q0_2
                val composerParam = composerArg as androidx.compose.runtime.n_2
                var changed = changedArg as Int
                val hostFlags = MapsHostActivity.NO_FLAGS

                // When `changed and 6` is 0, a bit is added from `f(innerPadding)`: true adds 4
                // and false adds 2, so `changed` 0 with `f` false becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!(composerParam as s_2).f(innerPadding)) 2 else 4)
                }

                // False only when `changed and 0x13` is exactly 18. For example, 0x12 or 0x16 both
                // mask to 0x12 and give false, while 0x14 masks to 0x10 and gives true.
                val shouldRecompose = (changed and 0x13) != 18
                val composer = composerParam as s_2
                // When `O` returns false the whole body is skipped and only `R()` is called.
                if (composer.O(changed and 1, shouldRecompose)) {
                    val mapViewModel = first as MapViewModel
                    val state = androidx.lifecycle.compose.a_2.a(mapViewModel.mapState, composer)

                    // Box layout node
                    val measurePolicy = r_2.d(androidx.compose.ui.d_2.a, false)
                    // Same node sequence as the column in variant 1: `c0`, then `k(factory)` when
                    // `S` is true or `m0` otherwise, then the measure policy, local map, hash and
                    // modifier are written; the branch ends with `p(true)`.
                    val hashCode = composer.T.hashCode()
                    val compositionLocalMap = composer.l()
                    val modifier = androidx.compose.ui.a_2.c(composer, modifierCompanion)
                    val factory = androidx.compose.ui.node.g.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    z_2.B(composer, measurePolicy, androidx.compose.ui.node.g.f)
                    z_2.B(composer, compositionLocalMap, androidx.compose.ui.node.g.e)
                    val setHashCode = androidx.compose.ui.node.g.g
                    // The hash is written on the `S` path or when the value read back differs from
                    // the current hash.
                    if (composer.S || composer.L() != hashCode) {
                        A0.x_2.A(hashCode, composer, hashCode, setHashCode)
                    }
                    z_2.B(composer, modifier, androidx.compose.ui.node.g.d)

                    // `showDialog` starts false and is created only on the empty read, so it keeps
                    // its value across runs. ClearNoteAction receives it, and it gates the
                    // ComposeMapsHost call below.
                    var rememberedFlag = composer.L()
                    if (rememberedFlag === empty) {
                        rememberedFlag = z_2.t(false)
                        composer.j0(rememberedFlag)
                    }
                    val showDialog = rememberedFlag as g0_2<Boolean>

                    // Rebuilt when `h` reports a different `mapViewModel` or nothing is stored, so
                    // the permission callback never holds an older view model.
                    val modelChanged = composer.h(mapViewModel)
                    var clearNoteAction = composer.L()
                    if (modelChanged || clearNoteAction === empty) {
                        clearNoteAction = ClearNoteAction(showDialog, mapViewModel)
                        composer.j0(clearNoteAction)
                    }
                    RequestFineLocationPermission(clearNoteAction as () -> Unit, composer, 0)

                    // POST_NOTIFICATIONS exists only from SDK 33. Below that only a `Y` call with
                    // another key runs, and both paths then reach the same `p(false)`.
                    if (Build.VERSION.SDK_INT >= 33) {
                        composer.Y(1576507017)
                        val permissionRationale = com.google.android.material.sidesheet.a_2.U(
                            composer,
                            R.string.permission_notification_rationale
                        )

                        composer.Y(50868108)
                        val string1 = com.google.android.material.sidesheet.a_2.U(
                            composer,
                            R.string.permission_notification_settings_line_1
                        )
                        val string2 = com.google.android.material.sidesheet.a_2.U(
                            composer,
                            R.string.permission_notification_settings_line_2
                        )
                        val settingsMessage = string1 + string2
                        composer.p(false)

                        var permissionDispatcher = composer.L()
                        if (permissionDispatcher === empty) {
                            // Built only on the empty read, since it depends on nothing but the
                            // constant 7; it serves as the `(Boolean) -> Unit` result callback.
                            permissionDispatcher = AudioRecorderActions(7)
                            composer.j0(permissionDispatcher)
                        }

                        rememberPermissionHandler(
                            "android.permission.POST_NOTIFICATIONS",
                            false,
                            permissionRationale,
                            settingsMessage,
                            permissionDispatcher as (Boolean) -> Unit,
                            composer,
                            390,
                            1572864,
                            65490
                        )
                    } else {
                        composer.Y(1570601827)
                    }
                    composer.p(false)

                    // The flags combine 6 with bits of `changed` shifted by 9 and masked by
                    // 0x1c00. For `changed` 4, 4 shl 9 is 0x800, the mask keeps 0x800, and the
                    // result is 0x806.
                    MapScreenHost.renderMap(
                        mapViewModel,
                        state.value as WellsiteMapsState,
                        innerPadding,
                        composer,
                        6 or ((changed shl 9) and 0x1c00)
                    )

                    // ComposeMapsHost runs only while `showDialog` is true.
                    // MapsNavCallback(activity, 2) is rebuilt when `h` reports a different
                    // activity.
                    if (showDialog.value) {
                        composer.Y(1577551810)
                        val activity = fourth as MapsHostActivity
                        val activityChanged = composer.h(activity)
                        var mapsNavCallback = composer.L()
                        if (activityChanged || mapsNavCallback === empty) {
                            mapsNavCallback = MapsNavCallback(activity, 2)
                            composer.j0(mapsNavCallback)
                        }
                        MapsHostLauncher.ComposeMapsHost(
                            second as R9.q_2,
                            third as l1.K_2,
                            mapsNavCallback as () -> Unit,
                            composer,
                            0
                        )
                    } else {
                        composer.Y(1570601827)
                    }
                    composer.p(false)
                    androidx.compose.foundation.draganddrop.a_2.c(null, composer, 0)
                    // Closes the node opened by `c0`; every inner `Y` on both conditional paths
                    // has already been matched by `p(false)`.
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            1 -> {
                // In this branch `scope` is the RouteOverviewState. The `f` check mirrors variant
                // 0: true adds 4 and false adds 2.
                val state = scope as RouteOverviewState
                val composerParam = composerArg as androidx.compose.runtime.n_2
                var changed = changedArg as Int

                if ((changed and 6) == 0) {
                    changed = changed or (if ((composerParam as s_2).f(state)) 4 else 2)
                }

                val shouldRecompose = (changed and 0x13) != 18
                val composer = composerParam as s_2
                if (composer.O(changed and 1, shouldRecompose)) {
                    // Density is read through `j` and, together with the view model, decides when
                    // `layoutCallback` is rebuilt.
                    val density = composer.j(j0_2.h) as o0.c_2
                    val densityChanged = composer.f(density)
                    val viewModel = first as RouteOverviewViewModel
                    val inputsChanged = densityChanged or composer.h(viewModel)
                    var layoutCallback = composer.L()
                    if (inputsChanged || layoutCallback === empty) {
                        // The callback gets `second`, the constant 20, the density and the view
                        // model. It is attached through `x_2.o` to the modifier the column uses.
                        layoutCallback = RouteLayoutLambda(second as g0_2<*>, 20, density, viewModel)
                        composer.j0(layoutCallback)
                    }
                    val measuredModifier = androidx.compose.ui.layout.x_2.o(
                        modifierCompanion,
                        layoutCallback as Function1<Any?, Unit>
                    )

                    // Column layout node
                    val measurePolicy = B_2.a(
                        androidx.compose.foundation.layout.m_2.c,
                        androidx.compose.ui.d_2.m,
                        composer,
                        0
                    )
                    val hashCode = composer.T.hashCode()
                    val compositionLocalMap = composer.l()
                    val modifier = androidx.compose.ui.a_2.c(composer, measuredModifier)
                    val factory = androidx.compose.ui.node.g.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    z_2.B(composer, measurePolicy, androidx.compose.ui.node.g.f)
                    z_2.B(composer, compositionLocalMap, androidx.compose.ui.node.g.e)
                    val setHashCode = androidx.compose.ui.node.g.g
                    if (composer.S || composer.L() != hashCode) {
                        A0.x_2.A(hashCode, composer, hashCode, setHashCode)
                    }
                    z_2.B(composer, modifier, androidx.compose.ui.node.g.d)

                    // Each block pairs one `L()` read with at most one `j0` write, in a fixed
                    // order. A dispatcher is rebuilt whenever `h` reports a different view model.
                    val changed1 = composer.h(viewModel)
                    var onEvent1 = composer.L()
                    if (changed1 || onEvent1 === empty) {
                        onEvent1 = RouteOverviewEventDispatcher(viewModel, 1)
                        composer.j0(onEvent1)
                    }

                    // Rebuilt when either the view model or the context changes, because
                    // ContextEventDispatcher captures both.
                    val modelChanged = composer.h(viewModel)
                    val context = fourth as Context
                    val contextInputsChanged = modelChanged or composer.h(context)
                    var onContextEvent = composer.L()
                    if (contextInputsChanged || onContextEvent === empty) {
                        onContextEvent = ContextEventDispatcher(viewModel, context, 1)
                        composer.j0(onContextEvent)
                    }

                    val changed2 = composer.h(viewModel)
                    var onEvent2 = composer.L()
                    if (changed2 || onEvent2 === empty) {
                        onEvent2 = RouteOverviewEventDispatcher(viewModel, 2)
                        composer.j0(onEvent2)
                    }

                    // NoOpAction has no inputs, so it is created once, on the empty read, and then
                    // reused.
                    var noOpAction0 = composer.L()
                    if (noOpAction0 === empty) {
                        noOpAction0 = NoOpAction(0)
                        composer.j0(noOpAction0)
                    }

                    val changed4 = composer.h(viewModel)
                    var onEvent4 = composer.L()
                    if (changed4 || onEvent4 === empty) {
                        onEvent4 = RouteOverviewEventDispatcher(viewModel, 4)
                        composer.j0(onEvent4)
                    }

                    val changed5 = composer.h(viewModel)
                    var onEvent5 = composer.L()
                    if (changed5 || onEvent5 === empty) {
                        onEvent5 = RouteOverviewEventDispatcher(viewModel, 5)
                        composer.j0(onEvent5)
                    }

                    val changed6 = composer.h(viewModel)
                    var onEvent6 = composer.L()
                    if (changed6 || onEvent6 === empty) {
                        onEvent6 = RouteOverviewEventDispatcher(viewModel, 6)
                        composer.j0(onEvent6)
                    }

                    val changed7 = composer.h(viewModel)
                    var onEvent7 = composer.L()
                    if (changed7 || onEvent7 === empty) {
                        onEvent7 = RouteOverviewEventDispatcher(viewModel, 7)
                        composer.j0(onEvent7)
                    }

                    var noOpAction1 = composer.L()
                    if (noOpAction1 === empty) {
                        noOpAction1 = NoOpAction(1)
                        composer.j0(noOpAction1)
                    }

                    val changed0 = composer.h(viewModel)
                    var onEvent0 = composer.L()
                    if (changed0 || onEvent0 === empty) {
                        onEvent0 = RouteOverviewEventDispatcher(viewModel, 0)
                        composer.j0(onEvent0)
                    }

                    // The callbacks are passed in this order: dispatcher 1, the context
                    // dispatcher, 2, no-op 0, 4, 5, 6, 7, no-op 1, and dispatcher 0 last; no
                    // dispatcher uses index 3. The flag is `(changed and 0xe) or 0x30000`, so
                    // `changed` 4 gives 0x30004.
                    RouteOverviewContent(
                        state,
                        third as u0_2,
                        onEvent1 as () -> Unit,
                        onContextEvent as () -> Unit,
                        onEvent2 as () -> Unit,
                        noOpAction0 as () -> Unit,
                        onEvent4 as () -> Unit,
                        onEvent5 as () -> Unit,
                        onEvent6 as () -> Unit,
                        onEvent7 as () -> Unit,
                        noOpAction1 as () -> Unit,
                        onEvent0 as () -> Unit,
                        composer,
                        (changed and 0xe) or 0x30000,
                        6
                    )
                    // Closes the column node opened by `c0` above.
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            else -> {
                // Only `composerArg` is used here: `scope` and `changedArg` are ignored, and with
                // no skip check RouteListFilterChips is called on every run.
                val composer = composerArg as androidx.compose.runtime.n_2

                val modifier = androidx.compose.foundation.layout.g.x(
                    F0_2.b(modifierCompanion, 1.0f), 0.0f, 2.0f,
                    0.0f, 0.0f, 13
                )

                // The selected filter comes from the RouteListContext in `first`, while the
                // choices come from `second`.
                val selectedFilter: CompanyRouteListFilters = (first as RouteListContext).companyRouteListFilter

                RouteListFilterChips(
                    second as List<CompanyRouteListFilters>, selectedFilter,
                    third as () -> Unit,
                    modifier,
                    fourth as Function1<Any?, Unit>,
                    composer, 3072
                )
            }
        }
    }
}
