/*
 * Function object that composes one of two UIs, chosen by kind. Kind 0 calls
 * RecordingStatusControls again with a DradeToStatus, four Function0 callbacks and a Modifier. Any
 * other kind draws a full-width x8.b_2.f element with a String subject. The loosely typed fields
 * hold whichever argument set the chosen branch needs, and invoke casts them back.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import androidx.compose.foundation.layout.F0_2;
import androidx.compose.material3.T3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecordingStatusLambda implements Function2 {
    /**
     * 0 selects the RecordingStatusControls branch and every other value selects the default
     * branch, so the stored field types must match that branch or invoke throws
     * ClassCastException.
     */
    public final int kind;
    public final Object subject;
    public final Function onPrimary;
    public final Function onSecondary;
    public final Function onTertiary;
    public final Object extra;
    public final Object decoration;
    /**
     * In branch 0 this value has its lowest bit set and passes through z_2.G, while the default
     * branch passes it to f unchanged.
     */
    public final int changedFlags;
    /**
     * Passed unchanged in both branches, as the last int argument in branch 0 and after
     * changedFlags in the default branch.
     */
    public final int defaultFlags;

    public RecordingStatusLambda(Object subject, Function onPrimary, Function onSecondary, Function onTertiary, Object extra, Object decoration, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.extra = extra;
        this.decoration = decoration;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ManeuverBannerComposables.RecordingStatusControls((DradeToStatus) this.subject, (Function0) this.onPrimary, (Function0) this.onSecondary, (Function0) this.onTertiary, (Function0) this.extra, (Modifier) this.decoration, composer, androidx.compose.runtime.z_2.G(this.changedFlags | 1), this.defaultFlags);
                return Unit.a;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                // Only the two low bits count. Example: flags 2 (0b10) gives false, and flags 0, 1
                // or 3 give true.
                boolean shouldRun = (flags & 3) != 2;
                androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                // O receives the low bit and shouldRun. When it returns true the element is
                // emitted, and otherwise the call to f is skipped and R is called instead.
                if (composerImpl.O(flags & 1, shouldRun)) {
                    // The modifier is built by passing m_2.a with the factor 1.0F to F0_2.b.
                    Modifier modifier = F0_2.b(androidx.compose.ui.m_2.a, 1.0F);
                    // Besides the cast fields, the arguments false, null, null, 6 and 3584 are
                    // fixed and do not depend on flags.
                    x8.b_2.f(modifier, (String) this.subject, (Function1) this.onPrimary, (androidx.compose.runtime.internal.a_2) this.onSecondary, (androidx.compose.runtime.internal.a_2) this.onTertiary, (w.e_2) this.extra, (T3_2) this.decoration, this.changedFlags, this.defaultFlags, false, null, null, composerImpl, 6, 3584);
                } else {
                    composerImpl.R();
                }
                return Unit.a;
            }
        }
    }
}
