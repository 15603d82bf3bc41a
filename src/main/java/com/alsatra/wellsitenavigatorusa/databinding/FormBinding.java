/*
 * Binds the pop-up layout's root LinearLayout and its four required children so callers reach them
 * as typed fields. inflate builds the views from the layout and hands the root to bind, which
 * looks up each child by id in a fixed order and stops at the first one absent. A FormBinding is
 * only built through bind, so every field is non-null once an instance exists.
 */
package com.alsatra.wellsitenavigatorusa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout form_binding_pop_up: a yes/no pop-up with its title, a spare button,
 * and its cancel and ok buttons.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView formBindingEditText;

    @NonNull
    public final Button formBindingButton;

    @NonNull
    public final Button formBindingCancelButton;

    @NonNull
    public final Button formBindingOkButton;

    private FormBinding(@NonNull LinearLayout rootView, @NonNull TextView formBindingEditText, @NonNull Button formBindingButton,
            @NonNull Button formBindingCancelButton, @NonNull Button formBindingOkButton) {
        this.rootView = rootView;
        this.formBindingEditText = formBindingEditText;
        this.formBindingButton = formBindingButton;
        this.formBindingCancelButton = formBindingCancelButton;
        this.formBindingOkButton = formBindingOkButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand below means bind receives the layout's
        // own root, not the parent, while the parent still supplies layout params.
        View root = inflater.inflate(R.layout.form_binding_pop_up, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.form_binding_edit_text;
            TextView formBindingEditText = ViewBindings.findChildViewById(rootView, id);
            if (formBindingEditText == null) {
                break missingId;
            }

            id = R.id.form_binding_button;
            Button formBindingButton = ViewBindings.findChildViewById(rootView, id);
            if (formBindingButton == null) {
                break missingId;
            }

            id = R.id.form_binding_cancel_button;
            Button formBindingCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (formBindingCancelButton == null) {
                break missingId;
            }

            id = R.id.form_binding_ok_button;
            Button formBindingOkButton = ViewBindings.findChildViewById(rootView, id);
            if (formBindingOkButton == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new FormBinding((LinearLayout) rootView, formBindingEditText, formBindingButton, formBindingCancelButton,
                    formBindingOkButton);
        }
        // Reached only through a break; the id is turned into its resource name so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
