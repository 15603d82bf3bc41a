/*
 * Derives a keyboard-visible flag from the current keyboard inset height and keys an effect on
 * that flag, giving the effect the focus object and the flag. Both the flag and the effect are
 * cached in the composer and rebuilt only when their inputs change.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.keyboard;

import androidx.compose.foundation.layout.O0;
import androidx.compose.foundation.layout.f;
import androidx.compose.runtime.D0_2;
import androidx.compose.runtime.O_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.p1_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.focus.g;
import androidx.compose.ui.platform.j0_2;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function2;

import o0.c_2;

public abstract class KeyboardFocusUtils {
    public static final void clearFocusOnKeyboardDismiss(n_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.a0(-716468213);
        if (composerImpl.O(changed & 1, changed != 0)) {
            g focusManager = (g) composerImpl.j(j0_2.i);
            c_2 density = (c_2) composerImpl.j(j0_2.h);
            WeakHashMap weakHashMap = O0.v;
            // The height is read fresh on every run, so the change check below compares it against
            // the last cached run.
            int keyboardHeight = f.e(composerImpl).c.e().d;
            // Density and height together decide whether the cached flag is rebuilt. For example,
            // a height change from 0 to 280 replaces it, turning the flag from false to true.
            boolean inputsChanged = composerImpl.f(density) | composerImpl.d(keyboardHeight);
            Object remembered = composerImpl.L();
            i0_2 emptyValue = m_2.a;
            if (inputsChanged || remembered == emptyValue) {
                // The keyboard counts as visible while its inset is positive
                remembered = z_2.j(new PositiveIntCheck(keyboardHeight));
                composerImpl.j0(remembered);
            }
            p1_2 keyboardVisible = (p1_2) remembered;
            Boolean visible = (Boolean) keyboardVisible.getValue();
            // The effect is rebuilt when either the flag object or the focus object changes, so it
            // never keeps an earlier focus object.
            boolean effectChanged = composerImpl.f(keyboardVisible) | composerImpl.h(focusManager);
            Object effect = composerImpl.L();
            if (effectChanged || effect == emptyValue) {
                effect = new ClearFocusOnKeyboardDismissKt$ClearFocusOnKeyboardDismiss$1$1(focusManager, keyboardVisible, null);
                composerImpl.j0(effect);
            }
            // The flag value read just above is passed alongside the effect, so this call sees the
            // flag as of this run.
            O_2.e(composerImpl, visible, (Function2) effect);
        } else {
            composerImpl.R();
        }
        D0_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new com.mapbox.maps.extension.compose.wsn.composables.c_2(changed, 23);
        }
    }
}
