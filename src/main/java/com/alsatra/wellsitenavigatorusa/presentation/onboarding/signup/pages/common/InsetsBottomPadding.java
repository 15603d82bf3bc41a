/*
 * Sets a view's bottom padding to a base value plus the current bottom system window inset. The
 * start, top and end padding are left as they are. SignupChildFragment hands the shared INSTANCE
 * to ViewInsetsHelper.applyPadding.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common;

import android.view.View;
import android.view.WindowInsets;

import shared.app.core.common.util.InsetsPadding;

import q0.m;
import q0.r.b.d;
import q0.r.c.h;
import q0.r.c.i;

public final class InsetsBottomPadding extends i implements d {
    public static final InsetsBottomPadding INSTANCE = new InsetsBottomPadding();

    /**
     * Passes 3, matching the three arguments that invoke takes: the view, the window insets and
     * the base padding.
     */
    public InsetsBottomPadding() {
        super(3);
    }

    @Override public Object invoke(Object o, Object o1, Object o2) {
        View v =(View)o;
        WindowInsets windowInsets = (WindowInsets)o1 ;
        InsetsPadding padding = (InsetsPadding)o2;
        // All three arguments must be non-null; a null one ends in an exception before any padding
        // changes.
        if (v == null) {
            h.a("v");
            throw null;
        }
        if (windowInsets == null) {
            h.a("windowInsets");
            throw null;
        }
        if (padding == null) {
            h.a("padding");
            throw null;
        }
        // The base comes from the padding argument, not from the view's current padding, so
        // repeated calls do not stack: a base of 16 plus a 48 inset gives 64 on every call.
        int bottomPadding        = padding.bottom + windowInsets.getSystemWindowInsetBottom();
        v.setPaddingRelative(
                v.getPaddingStart(),
                v.getPaddingTop(),
                v.getPaddingEnd(),
                bottomPadding
        );
        return m.a;
    }
}
