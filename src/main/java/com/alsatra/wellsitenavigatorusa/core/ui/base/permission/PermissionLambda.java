/*
 * Packs one stored action into a function of a Composer and an Integer, with sourceId choosing
 * which composable receives the action. The choices are a permission prompt, two u_2.s calls with
 * camera or gallery sheet content, a generic prompt, a route overview dialog, an a_2.c call, a
 * route action, or a clickable clear-filter icon. Cases 0, 3, 4 and 6 pass a fixed z_2.G(1) and
 * ignore the Integer. The other cases use the Integer's bits to decide whether to draw or to call
 * R.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.base.permission;

import androidx.compose.foundation.layout.F0_2;
import androidx.compose.foundation.v_2;
import androidx.compose.material3.q0_2;
import androidx.compose.material3.s0_2;
import androidx.compose.material3.u_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.p_2;

import com.alsatra.wellsitenavigatorusa.core.ui.image.ImageSourceComposables;
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.RouteOverviewDialogs;
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.RouteComposables;

import icons.AppIcons;
import prompts.PromptComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PermissionLambda implements Function2 {
    public final int $sourceId;
    public final Function0 $action;

    public PermissionLambda(int i, int sourceId, Function0 function0) {
        this.$sourceId = sourceId;
        this.$action = function0;
    }

    public PermissionLambda(Function0 function0, int sourceId) {
        this.$sourceId = sourceId;
        this.$action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Cases 0, 3, 4 and 6 only null-check this Integer, while cases 1, 2, 5 and the default
        // read its bits.
        Integer changedFlags = (Integer) obj2;
        switch (this.$sourceId) {
            case 0: {
                changedFlags.getClass();
                int changed = z_2.G(1);
                PermissionComposables.PermissionPrompt(this.$action, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = changedFlags;
                // shouldExecute is false only when the low two bits equal 2. For example, flags 2
                // gives false, flags 3 gives true with skipFlag 1, and flags 0 gives true with
                // skipFlag 0.
                boolean shouldExecute = (flags & 3) != 2;
                int skipFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When O returns false, R is called and nothing is drawn. Otherwise u_2.s receives
                // the action together with the camera sheet content.
                if (!composerImpl.O(skipFlag, shouldExecute)) {
                    composerImpl.R();
                } else {
                    androidx.compose.runtime.internal.a_2 content = ImageSourceComposables.cameraSheetLambda;
                    u_2.s(this.$action, null, false, null, null, null, content, composerImpl, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = changedFlags;
                boolean shouldExecute = (flags & 3) != 2;
                int skipFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.O(skipFlag, shouldExecute)) {
                    composerImpl.R();
                } else {
                    // This case is the same as case 1, except that the content is
                    // gallerySheetLambda.
                    androidx.compose.runtime.internal.a_2 content = ImageSourceComposables.gallerySheetLambda;
                    u_2.s(this.$action, null, false, null, null, null, content, composerImpl, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                changedFlags.getClass();
                int changed = z_2.G(1);
                PromptComposables.Prompt(this.$action, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                changedFlags.getClass();
                int changed = z_2.G(1);
                RouteOverviewDialogs.RouteOverviewDialog(this.$action, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                int flags = changedFlags;
                boolean shouldExecute = (flags & 3) != 2;
                int skipFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The branches are written in the opposite order from cases 1 and 2, but the rule
                // is the same: draw only when O returns true.
                if (composerImpl.O(skipFlag, shouldExecute)) {
                    // Passes field B of the q0_2 value that composerImpl.j returns for s0_2.a,
                    // together with the action.
                    com.google.android.material.sidesheet.a_2.c(null, null, false, ((q0_2) composerImpl.j(s0_2.a)).B, null,
                            this.$action, composerImpl, 384, 19);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                changedFlags.getClass();
                int changed = z_2.G(1);
                RouteComposables.RouteAction(this.$action, composer, changed);
                return Unit.INSTANCE;
            }
            // Any sourceId above 6, or any negative one, ends up here.
            default: {
                int flags = changedFlags;
                boolean shouldExecute = (flags & 3) != 2;
                int skipFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.O(skipFlag, shouldExecute)) {
                    // The action is attached through v_2.d to a modifier built from m_2.a padded
                    // by F0_2.l with 16.
                    p_2 modifier = v_2.d(F0_2.l(m_2.a, 16), true, null, this.$action, 14);
                    androidx.compose.ui.graphics.vector.f clearIcon = AppIcons.clearIcon;
                    // Field G of the same q0_2 value used in case 5 is passed with the clear icon
                    // and the text "Clear filter".
                    com.google.android.material.sidesheet.a_2.f(390, 0, ((q0_2) composerImpl.j(s0_2.a)).G, composerImpl, modifier,
                            clearIcon, "Clear filter");
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
