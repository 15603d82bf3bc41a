/*
 * Packs up to three captured values and an integer tag into one two-argument function object, and
 * on each call dispatches on the tag to hand those values to one of several composable functions,
 * cast to the types that function takes. For most tags the first argument is cast to the composer
 * type. The second argument is either ignored in favour of a value computed from a fixed constant,
 * or passed straight through. Tag 7 is different: it treats its two arguments as an index and a
 * name and writes them, plus a true flag, into three captured state holders. Any tag not listed
 * falls through to the save-recordings branch.
 */
package app.lambdas

import A0.x_2
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.text.selection.b0_2
import androidx.compose.foundation.text.y_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.m_2
import androidx.compose.ui.node.g
import androidx.compose.ui.p_2
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.maps.host.MapHost
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteSecondaryActions
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.SecondaryActionButton
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.SecondaryActionDivider
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.UrlDialog
import components.TextResourceList
import dialogs.DownloadStatusDialog
import download.DownloadStatusResult
import app.recording.prefill.MapEvent
import kotlin.Unit
import kotlin.jvm.internal.Intrinsics
import l1.K_2
import recordings.SaveRecordingsActions

/**
 * The tag chosen at construction fixes which branch runs for the object's whole life. arg1, arg2
 * and arg3 must already hold the types that branch casts them to. A mismatch only surfaces when
 * invoke runs, as a ClassCastException, not at construction.
 */
class ComposeLambda(
    @JvmField val arg1: Any?,
    @JvmField val tag: Int,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Always builds a tag-4 instance. The K_2 goes into arg3 and the callback into arg2, which is
     * where branch 4 reads them.
     */
    constructor(
        b: MapEvent,
        d: K_2,
        c1: () -> Unit,
        i: Int
    ) : this(b, 4, c1, d)

    /**
     * Takes the tag from the last int. For example, ComposeLambda(x, y, z, 0, 3) stores arg1=x,
     * arg2=y, arg3=z with tag 3.
     */
    constructor(
        o: Any?,
        o1: Any?,
        o2: Any?,
        i: Int,
        i1: Int
    ) : this(o, i1, o1, o2)

    /**
     * composer is the composition context in every branch except 7, where it is an Int index.
     * changed is read as an Int bit field in branches 3 and 5, as a String in branch 7, and is
     * ignored elsewhere.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        return when (tag) {
            0 -> {
                val composerInstance = composer as n_2
                // The caller's changed value is not used here; the value passed on is z_2.G
                // applied to a fixed constant, and the other fixed-constant branches follow the
                // same pattern.
                val updatedChanged = z_2.G(49)
                DownloadStatusDialog(
                    arg1 as DownloadStatusResult,
                    arg2 as () -> Unit,
                    arg3 as (Any?) -> Unit,
                    composerInstance,
                    updatedChanged
                )
                Unit
            }

            1 -> {
                val composerInstance = composer as n_2
                val updatedChanged = z_2.G(1)
                TextResourceList(
                    arg1 as TextResource,
                    arg2 as List<Any?>,
                    arg3 as m_2,
                    composerInstance,
                    updatedChanged
                )
                Unit
            }

            2 -> {
                val composerInstance = composer as n_2
                val updatedChanged = z_2.G(385)
                y_2.f(
                    arg1 as p_2,
                    arg2 as b0_2,
                    arg3 as androidx.compose.runtime.internal.a_2,
                    composerInstance,
                    updatedChanged
                )
                Unit
            }

            3 -> {
                val composerInstance = composer as n_2
                // Unlike the other composer branches, this one forwards the caller's changed value
                // unchanged. It also returns whatever MapAttributionScope.s returns instead of
                // Unit.
                val _changed = changed as Int
                val images = arg1 as List<Any?>

                MapAttributionScope.s(
                    images,
                    arg2 as MapAttributionScope,
                    arg3 as (Any?) -> Unit,
                    composerInstance,
                    _changed
                )
            }

            4 -> {
                val composerInstance = composer as n_2
                val updatedChanged = z_2.G(1)
                // Storage order is swapped relative to the call: arg3 supplies the K_2 and arg2
                // the callback, matching the four-argument constructor.
                MapHost(
                    arg1 as MapEvent,
                    arg3 as K_2,
                    arg2 as () -> Unit,
                    composerInstance,
                    updatedChanged
                )
                Unit
            }

            5 -> {
                val composerImpl = composer as s_2
                val _changed = changed as Int

                // flag is true unless the low two bits equal 2. For example, changed = 6 gives 6
                // and 3 = 2, so flag is false, while changed = 7 gives 3, so flag is true. id
                // keeps only the lowest bit.
                val flag = (_changed and 3) != 2
                val id = _changed and 1

                // When composerImpl.O returns false, none of the layout below is emitted and only
                // composerImpl.R runs.
                if (composerImpl.O(id, flag)) {
                    val fillModifier = F0_2.b(m_2.a, 1.0f)

                    val measurePolicy = B_2.a(
                        androidx.compose.foundation.layout.m_2.e,
                        androidx.compose.ui.d_2.n,
                        composerImpl,
                        54
                    )
                    // The composer's T is folded to an Int and later compared with
                    // composerImpl.L() to decide whether x_2.A has to run.
                    val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val composeLocals = composerImpl.l()
                    val modifier = androidx.compose.ui.a_2.c(composerImpl, fillModifier)

                    val nodeFactory = g.b
                    composerImpl.c0()
                    // S selects between building a node from the g.b factory and calling m0 on the
                    // composer.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }

                    z_2.B(composerImpl, measurePolicy, g.f)
                    z_2.B(composerImpl, composeLocals, g.e)

                    val compositionSetter = g.g

                    // x_2.A runs when S is set or when L() differs from the current hash; with S
                    // false and an equal hash it is skipped.
                    if (composerImpl.S || !Intrinsics.areEqual(
                            composerImpl.L(),
                            Integer.valueOf(compositeKeyHash)
                        )
                    ) {
                        x_2.A(
                            compositeKeyHash,
                            composerImpl,
                            compositeKeyHash,
                            compositionSetter
                        )
                    }

                    val modifierSetter = g.d
                    z_2.B(composerImpl, modifier, modifierSetter)

                    val routeSecondaryActions = arg1 as RouteSecondaryActions

                    // Each optional child sits between a Y call and a p(false) call. The hidden
                    // path still calls Y with one shared constant, so every Y is matched by a
                    // p(false) whichever path runs.
                    if (routeSecondaryActions.editStopsVisible) {
                        composerImpl.Y(-1751661589)
                        SecondaryActionButton(
                            0,
                            composerImpl,
                            com.google.android.material.sidesheet.a_2.U(composerImpl, 2132083020),
                            arg2 as () -> Unit
                        )
                    } else {
                        composerImpl.Y(-1753665367)
                    }

                    composerImpl.p(false)

                    // The divider depends on editStopsVisible, not on shareWithDispatchVisible. It
                    // therefore appears whenever the edit-stops button does, even when no share
                    // button follows it.
                    if (routeSecondaryActions.editStopsVisible) {
                        composerImpl.Y(-1751436064)
                        SecondaryActionDivider(composerImpl, 0)
                    } else {
                        composerImpl.Y(-1753665367)
                    }

                    composerImpl.p(false)

                    if (routeSecondaryActions.shareWithDispatchVisible) {
                        composerImpl.Y(-1751340646)
                        SecondaryActionButton(
                            0,
                            composerImpl,
                            com.google.android.material.sidesheet.a_2.U(composerImpl, 2132083767),
                            arg3 as () -> Unit
                        )
                    } else {
                        composerImpl.Y(-1753665367)
                    }

                    composerImpl.p(false)
                    // p(true) comes only after the three p(false) calls that end the per-child
                    // groups.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                Unit
            }

            6 -> {
                val composerInstance = composer as n_2
                val updatedChanged = z_2.G(1)
                UrlDialog(
                    arg1 as String,
                    arg2 as () -> Unit,
                    arg3 as m_2,
                    composerInstance,
                    updatedChanged
                )
                Unit
            }

            7 -> {
                // In this branch invoke acts as an (index, name) callback rather than a
                // composable. It stores both values into the first two holders, then sets the
                // third holder to TRUE.
                val index = composer as Int
                val nameValue = changed as String

                val selectedIndex = arg1 as g0_2
                selectedIndex.value = index

                val selectedName = arg2 as g0_2
                selectedName.value = nameValue

                val showNewFolderAlertDialog = arg3 as g0_2
                showNewFolderAlertDialog.value = java.lang.Boolean.TRUE
                Unit
            }

            else -> {
                // Reached for tag 8 and for any tag value not matched above.
                val composerInstance = composer as n_2
                val updatedChanged = z_2.G(1)
                SaveRecordingsActions(
                    arg1 as m_2,
                    arg2 as () -> Unit,
                    arg3 as () -> Unit,
                    composerInstance,
                    updatedChanged
                )
                Unit
            }
        }
    }
}
