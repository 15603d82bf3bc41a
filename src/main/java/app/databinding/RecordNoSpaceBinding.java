/*
 * Builds a typed holder for the record_no_space layout: its LinearLayout root and two required
 * buttons. The inflate overloads create the tree and pass it to bind, which finds each button by
 * id, primary first, and returns the binding or throws NullPointerException when one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout record_no_space: the no-storage-space dialog with a button to the app's
 * settings and one that closes it.
 */
public final class RecordNoSpaceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonPrimary;

    @NonNull
    public final Button buttonSecondary;

    private RecordNoSpaceBinding(@NonNull LinearLayout rootView, @NonNull Button buttonPrimary, @NonNull Button buttonSecondary) {
        this.rootView = rootView;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordNoSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached, with no parent to size the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordNoSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the returned root is this layout's view and not the parent.
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.record_no_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordNoSpaceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so breaking out leaves the id of the missing view for
        // the message below; if both buttons are missing, only button_primary is reported.
        missingId: {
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

            // rootView must be the LinearLayout root of record_no_space; another type throws
            // ClassCastException here.
            return new RecordNoSpaceBinding((LinearLayout) rootView, buttonPrimary, buttonSecondary);
        }
        // The exception text ends with the resolved resource name, not the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
