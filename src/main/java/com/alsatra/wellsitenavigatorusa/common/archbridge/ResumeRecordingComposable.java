/*
 * Renders the resume-recording dialog and its delete confirmation as a Compose function object
 * selected by kind. Kind 1 wraps a kind-0 instance in DarkModeTheme.ThemedContent. Kind 0 builds
 * three fragment callbacks and a DefaultValueProvider(1) no-op for
 * ResumeRecordingDialogs.ResumeRecordingSessionDialog, then shows the fragment's
 * DeleteRecordedRouteDialog while deleteDialogVisible holds true. Any other kind, which the
 * two-argument constructor always produces, calls DeleteRecordedRouteDialog directly.
 */
package com.alsatra.wellsitenavigatorusa.common.archbridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.maps.recording.ui.ResumeRecordingDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.darkmode.DarkModeTheme;

public final class ResumeRecordingComposable implements Function2 {

    public final int kind;

    public final ResumeRecordingDialogFragment fragment;

    // Always creates the delete-dialog recomposition lambda; the index argument is not used.
    public ResumeRecordingComposable(ResumeRecordingDialogFragment resumeRecordingDialogFragment, int index) {
        this.kind = 2;
        this.fragment = resumeRecordingDialogFragment;
    }

    /**
     * The byte parameter only selects this overload so that kind can be set freely; its value is
     * ignored.
     */
    public ResumeRecordingComposable(ResumeRecordingDialogFragment resumeRecordingDialogFragment, int kind, byte marker) {
        this.kind = kind;
        this.fragment = resumeRecordingDialogFragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Function0 function0;
        Composer composer;
        boolean dirty;
        ComposerImpl composer2;
        Integer boxedFlags;
        int flags;
        int kind = this.kind;
        composer = (Composer) composerObject;
        // flags stays boxed here; the & operations below unbox it, so in kinds 0 and 1 a null
        // value throws NullPointerException.
        boxedFlags = (Integer) flagsObject;

        switch (kind) {
            case 0:
                dirty = false;
                // dirty is false only for flags whose low two bits are 2: flags 2 gives dirty
                // false, flags 1 gives dirty true.
                if ((boxedFlags & 3) != 2) {
                    dirty = true;
                }
                flags = boxedFlags & 1;
                composer2 = (ComposerImpl) composer;
                if (composer2.O(flags, dirty)) {
                    ResumeRecordingDialogFragment resumeRecordingDialogFragment = this.fragment;

                    // Both aliases refer to the same fragment, so all three callback checks test
                    // one object.
                    final ResumeRecordingDialogFragment resumeRecordingDialogFragment2 = resumeRecordingDialogFragment;
                    final ResumeRecordingDialogFragment resumeRecordingDialogFragment3 = resumeRecordingDialogFragment;

                    boolean firstChanged = composer2.h(resumeRecordingDialogFragment2);
                    Object firstCallback = composer2.L();
                    if (firstChanged || (firstCallback == m_2.a)) {
                        firstCallback = new ResumeRecordingDialogFragment$onViewCreated$1$1$1$1$1(resumeRecordingDialogFragment2);
                        composer2.j0(firstCallback);
                    }
                    function0 = (Function0) firstCallback;

                    boolean secondChanged = composer2.h(resumeRecordingDialogFragment2);
                    Object secondCallback = composer2.L();
                    if (secondChanged || (secondCallback == m_2.a)) {
                        secondCallback = new ResumeRecordingDialogFragment$onViewCreated$1$1$1$2$1(resumeRecordingDialogFragment2);
                        composer2.j0(secondCallback);
                    }
                    Function0 function02 = (Function0) secondCallback;

                    boolean thirdChanged = composer2.h(resumeRecordingDialogFragment3);
                    Object thirdCallback = composer2.L();
                    if (thirdChanged || (thirdCallback == m_2.a)) {
                        thirdCallback = new ResumeRecordingDialogFragment$onViewCreated$1$1$1$3$1(resumeRecordingDialogFragment3);
                        composer2.j0(thirdCallback);
                    }
                    Function0 function03 = (Function0) thirdCallback;

                    // Built only when the value read equals m_2.a, with no fragment check, because
                    // DefaultValueProvider(1) returns Unit and captures nothing.
                    Object noOpCallback = composer2.L();
                    if (noOpCallback == m_2.a) {
                        noOpCallback = new DefaultValueProvider(1);
                        composer2.j0(noOpCallback);
                    }
                    ResumeRecordingDialogs.ResumeRecordingSessionDialog(function0, function02, function03, (Function0) noOpCallback, composer2, 3072);
                    // deleteDialogVisible is read on every pass through this branch, so
                    // DeleteRecordedRouteDialog is drawn in the same call as the session dialog
                    // whenever the flag is true; the two branches pass different integers to Y.
                    if (((Boolean) this.fragment.deleteDialogVisible.getValue()).booleanValue()) {
                        composer2.Y(849326966);
                        this.fragment.DeleteRecordedRouteDialog(composer2, 0);
                    } else {
                        composer2.Y(847022457);
                    }
                    // p(false) follows the Y call in both branches, so each Y here is matched by
                    // exactly one p call.
                    composer2.p(false);
                } else {
                    composer2.R();
                }
                return Unit.INSTANCE;
            case 1:
                dirty = false;
                if ((boxedFlags.intValue() & 3) != 2) {
                    dirty = true;
                }
                flags = boxedFlags & 1;
                composer2 = (ComposerImpl) composer;
                if (composer2.O(flags, dirty)) {
                    // The three-argument constructor is required here; the two-argument one would
                    // force kind 2 and draw only the delete dialog.
                    DarkModeTheme.ThemedContent(false, androidx.compose.runtime.internal.b_2.d(-174272983, true, new ResumeRecordingComposable(this.fragment, 0, (byte) 0), composer2), composer2, 48);
                } else {
                    composer2.R();
                }
                return Unit.INSTANCE;
            default:
                // getClass() on a null flags value throws NullPointerException before any dialog
                // is drawn; apart from that check, the incoming flags are replaced by z_2.G(1).
                boxedFlags.getClass();
                flags = z_2.G(1);
                // This branch passes the raw composer straight through, without the O check used
                // in kinds 0 and 1.
                this.fragment.DeleteRecordedRouteDialog(composer, flags);
                return Unit.INSTANCE;
        }
    }
}
