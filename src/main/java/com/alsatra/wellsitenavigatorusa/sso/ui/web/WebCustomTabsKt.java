/*
 * Supplies a CustomTabsLauncher bound to the Context read through composerImpl.j, and builds a new
 * one only when that Context changed or no launcher is stored yet. It then registers a
 * ChromeCustomTabsLauncherKt$rememberCustomTabsLauncher$1$1 block with O_2.e, keyed on the
 * launcher. That block is recreated whenever the launcher instance changes.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui.web;

import android.content.Context;

import androidx.compose.runtime.O_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.q1_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function2;

public abstract class WebCustomTabsKt {

    public static final CustomTabsLauncher rememberCustomTabsLauncher(n_2 composer) {
        q1_2 localContext = AndroidCompositionLocals_androidKt.b;
        s_2 composerImpl = (s_2) composer;
        Context context = (Context) composerImpl.j(localContext);
        boolean contextChanged = composerImpl.f(context);
        Object objL = composerImpl.L();
        i0_2 empty = m_2.a;
        // Both conditions matter: without contextChanged, a launcher built for an old Context
        // would be kept after the Context changes.
        if (contextChanged || objL == empty) {
            objL = new CustomTabsLauncher(context);
            composerImpl.j0(objL);
        }
        CustomTabsLauncher customTabsLauncher = (CustomTabsLauncher) objL;
        boolean launcherChanged = composerImpl.h(customTabsLauncher);
        Object objL2 = composerImpl.L();
        if (launcherChanged || objL2 == empty) {
            objL2 = new ChromeCustomTabsLauncherKt$rememberCustomTabsLauncher$1$1(customTabsLauncher, null);
            composerImpl.j0(objL2);
        }
        O_2.e(composerImpl, customTabsLauncher, (Function2) objL2);
        return customTabsLauncher;
    }
}
