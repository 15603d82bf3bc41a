/*
 * Click handler that hides a custom toast: it sets the bound layout's root view to GONE (8) and,
 * when the Toast still has a view, hides that view as well.
 */
package com.alsatra.wellsitenavigatorusa.common.utils;

import android.view.View;
import android.widget.Toast;

import app.databinding.CustomToastBinding;

public final class ToastDismissListener implements View.OnClickListener {

    public final CustomToastBinding container;

    public final Toast toast;

    public ToastDismissListener(CustomToastBinding recordNavigationBinding, Toast toast) {
        this.container = recordNavigationBinding;
        this.toast = toast;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.container.rootView.setVisibility(8);
        // Toast.getView can return null, so the toast's own view is hidden only when one is
        // present.
        View view = this.toast.getView();
        if (view != null) {
            view.setVisibility(8);
        }
    }
}
