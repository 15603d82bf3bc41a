/*
 * Renders the resume-navigation dialog as a Compose function object selected by kind. Kind 0
 * builds three callbacks from the fragment plus a DefaultValueProvider(0) no-op and passes them to
 * NavigationDialogs.NavigationDialog. Any other kind wraps a kind-0 instance for the same fragment
 * in DarkModeTheme.ThemedContent, so the outer kind supplies the theme and kind 0 supplies the
 * dialog.
 */
package com.alsatra.wellsitenavigatorusa.common.archbridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.m_2;

import com.alsatra.wellsitenavigatorusa.core.ui.navigation.NavigationDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.darkmode.DarkModeTheme;

public final class ResumeNavigationComposable implements Function2 {

    public final int kind;

    public final ResumeNavigationDialogFragment fragment;

    public ResumeNavigationComposable(ResumeNavigationDialogFragment resumeNavigationDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = resumeNavigationDialogFragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Function0 function0;
        Composer composer;
        boolean dirty;
        ComposerImpl composer2;
        int flags;
        // composer and flags are cast and unboxed before the switch, so both branches need an
        // Integer flags argument; a null throws NullPointerException here.
        int kind = this.kind;
        composer = (Composer) composerObject;
        flags = ((Integer) flagsObject).intValue();
        switch (kind) {
            case 0:
                dirty = false;
                // dirty is false only when flags & 3 equals 2; for example, flags 6 gives 6 & 3 =
                // 2 and dirty false, while flags 1 gives dirty true.
                if ((flags & 3) != 2) {
                    dirty = true;
                }
                flags = flags & 1;
                composer2 = (ComposerImpl) composer;
                if (composer2.O(flags, dirty)) {
                    ResumeNavigationDialogFragment resumeNavigationDialogFragment = this.fragment;

                    // Both aliases refer to the same fragment, so the third callback's check below
                    // tests the same object as the first two.
                    final ResumeNavigationDialogFragment resumeNavigationDialogFragment2 = resumeNavigationDialogFragment;
                    final ResumeNavigationDialogFragment resumeNavigationDialogFragment3 = resumeNavigationDialogFragment;

                    // Each callback is rebuilt and passed to j0 when h reports the fragment
                    // changed or the value read from L equals m_2.a; otherwise the earlier
                    // instance is reused.
                    boolean firstChanged = composer2.h(resumeNavigationDialogFragment2);
                    Object firstCallback = composer2.L();
                    if (firstChanged || (firstCallback == m_2.a)) {
                        firstCallback = new ResumeNavigationDialogFragment$onViewCreated$1$1$1$1$1(resumeNavigationDialogFragment2);
                        composer2.j0(firstCallback);
                    }
                    function0 = (Function0) firstCallback;

                    boolean secondChanged = composer2.h(resumeNavigationDialogFragment2);
                    Object secondCallback = composer2.L();
                    if (secondChanged || (secondCallback == m_2.a)) {
                        secondCallback = new ResumeNavigationDialogFragment$onViewCreated$1$1$1$2$1(resumeNavigationDialogFragment2);
                        composer2.j0(secondCallback);
                    }
                    Function0 function02 = (Function0) secondCallback;

                    boolean thirdChanged = composer2.h(resumeNavigationDialogFragment3);
                    Object thirdCallback = composer2.L();
                    if (thirdChanged || (thirdCallback == m_2.a)) {
                        thirdCallback = new ResumeNavigationDialogFragment$onViewCreated$1$1$1$3$1(resumeNavigationDialogFragment3);
                        composer2.j0(thirdCallback);
                    }
                    Function0 function03 = (Function0) thirdCallback;

                    // The no-op is built only when the value read equals m_2.a, with no fragment
                    // check, since DefaultValueProvider(0) returns Unit and holds no fragment.
                    Object noOpCallback = composer2.L();
                    if (noOpCallback == m_2.a) {
                        noOpCallback = new DefaultValueProvider(0);
                        composer2.j0(noOpCallback);
                    }
                    // The first argument is null; the three fragment callbacks and the no-op fill
                    // the next four parameters in order.
                    NavigationDialogs.NavigationDialog(null, function0, function02, function03, (Function0) noOpCallback, composer2, 24576);
                } else {
                    composer2.R();
                }
                return Unit.INSTANCE;
            default:
                dirty = false;
                if ((flags & 3) != 2) {
                    dirty = true;
                }
                flags = flags & 1;
                composer2 = (ComposerImpl) composer;
                if (composer2.O(flags, dirty)) {
                    // Kind 0 is passed explicitly, so the wrapped instance takes the dialog branch
                    // instead of wrapping again.
                    DarkModeTheme.ThemedContent(false, androidx.compose.runtime.internal.b_2.d(-1964038751, true, new ResumeNavigationComposable(this.fragment, 0), composer2), composer2, 48);
                } else {
                    composer2.R();
                }
                return Unit.INSTANCE;
        }
    }
}
