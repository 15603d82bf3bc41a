/*
 * Provides typed fields for the pop-up modal's close icon, title, explanation and two buttons.
 * inflate inflates the layout without attaching it, adds it to parent on request, then calls bind.
 * bind checks the five children one by one and stops at the first absent one. Only when all five
 * are found does it build the holder around the LinearLayout root. The binding holds nothing
 * beyond these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout dialog_popup_modal: the pop-up modal the main activity shows for a
 * selected route's pop-up info: title, explanation, close icon and two call-to-action buttons.
 */
public final class DialogPopupModalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewExplanation;

    @NonNull
    public final Button buttonPrimary;

    @NonNull
    public final Button buttonSecondary;

    private DialogPopupModalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewClose, @NonNull TextView textViewTitle, @NonNull TextView textViewExplanation, @NonNull Button buttonPrimary, @NonNull Button buttonSecondary) {
        this.rootView = rootView;
        this.imageViewClose = imageViewClose;
        this.textViewTitle = textViewTitle;
        this.textViewExplanation = textViewExplanation;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPopupModalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPopupModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets layout params come from the parent while inflate still
        // returns the modal root; if attachToParent is true, parent is required, as addView is
        // called on it.
        View root = inflater.inflate(R.layout.dialog_popup_modal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPopupModalBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id is reported when several views are missing: with both
        // buttons absent, break leaves at button_primary, and the message names only that one.
        missingId: {
            id = R.id.image_view_close;
            ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.text_view_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.text_view_explanation;
            TextView textViewExplanation = ViewBindings.findChildViewById(rootView, id);
            if (textViewExplanation == null) {
                break missingId;
            }

            // The two buttons share the Button type, so only the ids keep them apart; exchanging
            // the ids would compile and bind each field to the other button.
            id = R.id.button_primary;
            Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrimary == null) {
                break missingId;
            }

            id = R.id.button_secondary;
            Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecondary == null) {
                break missingId;
            }

            // Arguments follow the constructor's order; title and explanation are both TextViews,
            // so exchanging them here would also go unnoticed by the compiler.
            return new DialogPopupModalBinding((LinearLayout) rootView, imageViewClose, textViewTitle, textViewExplanation, buttonPrimary, buttonSecondary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
