/*
 * Binds the no-offline-data dialog's LinearLayout root with its close view and action button.
 * inflate takes no parent and performs the lookups itself, without a separate bind step. The first
 * missing view raises an exception that carries its name.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/** View binding of res/layout/search_dialog.xml, the search tab's no-offline-data dialog. */
public final class SearchDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View closeButton;

    public final Button actionButton;

    private SearchDialogBinding(LinearLayout rootView, View closeButton, Button actionButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout params are not resolved against any container.
        View root = inflater.inflate(R.layout.search_dialog, null, false);
        // id tracks the current lookup, so the exception below names the first view that is
        // missing.
        int id = R.id.search_dialog_close;
        View closeButton = ViewBindings.findChildViewById(root, id);
        if (closeButton != null) {
            id = R.id.search_dialog_action;
            Button actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton != null) {
                return new SearchDialogBinding((LinearLayout) root, closeButton, actionButton);
            }
        }
        // Reached when either view is absent; with no action view, id is
        // R.id.search_dialog_action.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
