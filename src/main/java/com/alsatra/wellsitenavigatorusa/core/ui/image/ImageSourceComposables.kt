/*
 * Builds a picker sheet with gallery and camera options from composable lambdas created once when
 * the object initializes. ImageSourceSheet folds change bits for its three callbacks into
 * changed2. It then either calls u_2.a with the dismiss callback, both click callbacks wrapped in
 * PermissionLambda (modes 1 and 2) and the two icon lambdas, or calls R() instead. Finally it
 * registers ImageSourceSheetUpdate with the same arguments when r() returns a value.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.image

import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.material3.s_2
import androidx.compose.material3.u_2
import androidx.compose.runtime.D0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.internal.b_2
import com.mapbox.maps.extension.compose.wsn.composables.c_2
import com.alsatra.wellsitenavigatorusa.core.ui.base.permission.PermissionLambda

object ImageSourceComposables {

    /**
     * Each field is built once at object init from a_2 with a fixed key, a c_2 or s_2 argument and
     * false.
     */
    val leadingIconLambda = a_2(
        511434865,
        c_2(19),
        false
    )

    val gallerySheetLambda = a_2(
        1621512108,
        s_2(17),
        false
    )

    val trailingIconLambda = a_2(
        -192428110,
        c_2(20),
        false
    )

    val dismissLambda = a_2(
        -1279828290,
        c_2(21),
        false
    )

    val cameraSheetLambda = a_2(
        -1265729238,
        s_2(16),
        false
    )

    init {
        // Created but never stored.
        a_2(
            1658303309,
            c_2(22),
            false
        )
    }

    /**
     * Lets the user pick a photo source: [onGalleryClicked] or [onCameraClicked].
     * [onDismissInvoked] runs when it is dismissed.
     */
    fun ImageSourceSheet(
        onDismissInvoked: () -> Unit,
        onGalleryClicked: () -> Unit,
        onCameraClicked: () -> Unit,
        composer: n_2?,
        changed: Int
    ) {
        var changed2: Int

        // composer must be a non-null androidx.compose.runtime.s_2, or this cast throws.
        val composerImpl = composer as androidx.compose.runtime.s_2
        composerImpl.a0(-1491563739)
        changed2 = changed
        // Each callback owns a bit pair in changed: 2/4, 16/32 and 128/256. Only a zero pair is
        // filled, with the upper value when composerImpl.h returns true. With changed 0 and h
        // always true, changed2 becomes 4|32|256 = 292.
        if (changed and 6 == 0) {
            changed2 = (if (composerImpl.h(onDismissInvoked)) 4 else 2) or changed
        }

        if (changed2 and 48 == 0) {
            changed2 = (if (composerImpl.h(onGalleryClicked)) 32 else 16) or changed2

        }

        if (0 or changed2 and 384 == 0) {
            changed2 = (if (composerImpl.h(onCameraClicked)) 256 else 128) or changed2

        }

        // Masking with 147 keeps bits 1, 2, 16 and 128, so the second argument is false only for
        // 146 (2+16+128), where every pair took its lower value and bit 1 is clear.
        if (composerImpl.O(changed2 and 1, changed2 and 147 != 146)) {

            u_2.a(
                onDismissInvoked,
                b_2.d(-968080531, true, PermissionLambda(onGalleryClicked, 1), composerImpl),
                null,
                b_2.d(1919160815, true, PermissionLambda(onCameraClicked, 2), composerImpl),
                leadingIconLambda,
                trailingIconLambda,
                null,
                (composerImpl.j(s0_2.a) as q0_2).p,
                0L,
                0L,
                0L,
                0f,
                null,
                composerImpl,

                (changed2 and 14) or 0x1b0c30,
                0,
                16020
            )
        } else {
            composerImpl.R()
        }

        val endRestartGroup: D0_2? = composerImpl.r()
        if (endRestartGroup != null) {
            // The original changed is passed on, not changed2.
            endRestartGroup.d = app.compose
                .ImageSourceSheetUpdate(
                    onDismissInvoked,
                    onGalleryClicked,
                    onCameraClicked,
                    changed,
                    12
                )
        }
    }

}
