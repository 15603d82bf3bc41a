/*
 * Turns the record_invitation_code layout into an object holding its LinearLayout root and four
 * named child views, so callers reach them without their own lookups. Either inflate overload
 * builds the view tree and hands it to bind, which looks up each required child by id in a fixed
 * order and then either constructs the binding or throws. bind is public, so it can also be called
 * on a tree inflated elsewhere. All fields are final and set once in the constructor.
 */
package app.databinding;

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
 * View binding of layout record_invitation_code: the welcome pop-up after an account is created:
 * title (tapped to enter a code), explanation, close text and the choose-plan button.
 */
public final class RecordInvitationCodeBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; kept private so callers reach it only through
     * that method.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewClose;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewExplanation;

    @NonNull
    public final Button buttonPrimary;

    private RecordInvitationCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewClose, @NonNull TextView textViewTitle, @NonNull TextView textViewExplanation, @NonNull Button buttonPrimary) {
        this.rootView = rootView;
        this.textViewClose = textViewClose;
        this.textViewTitle = textViewTitle;
        this.textViewExplanation = textViewExplanation;
        this.buttonPrimary = buttonPrimary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container resolves the root's layout params and the
        // view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes attachToRoot false, so the call returns the layout's own root
        // rather than the parent; attaching, when asked for, is done separately below. A true
        // attachToParent needs a non-null parent, as addView is called on it.
        View root = inflater.inflate(R.layout.record_invitation_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordInvitationCodeBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being checked, so a break leaves the first missing one in it;
        // with text_view_close and text_view_title both absent, the message names text_view_close.
        missingId: {
            id = R.id.text_view_close;
            TextView textViewClose = ViewBindings.findChildViewById(rootView, id);
            if (textViewClose == null) {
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

            id = R.id.button_primary;
            Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrimary == null) {
                break missingId;
            }

            // The cast assumes rootView is the layout's LinearLayout root; any other root type
            // fails here with ClassCastException.
            return new RecordInvitationCodeBinding((LinearLayout) rootView, textViewClose, textViewTitle, textViewExplanation, buttonPrimary);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
