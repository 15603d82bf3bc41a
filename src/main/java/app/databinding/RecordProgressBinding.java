/*
 * Wraps the record_progress layout's LinearLayout root and its three required buttons in one
 * object. inflate creates the view tree and defers to bind, which resolves button_secondary,
 * button_tertiary and button_cancel_section in that order. It constructs the binding only if all
 * three exist and throws otherwise. The binding keeps no state beyond these final references.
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
 * View binding of layout record_progress: the dialog shown while a plan purchase is handled, with
 * its cancel section and two buttons that close it.
 */
public final class RecordProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonSecondary;

    @NonNull
    public final Button buttonTertiary;

    @NonNull
    public final Button buttonCancelSection;

    private RecordProgressBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSecondary, @NonNull Button buttonTertiary, @NonNull Button buttonCancelSection) {
        this.rootView = rootView;
        this.buttonSecondary = buttonSecondary;
        this.buttonTertiary = buttonTertiary;
        this.buttonCancelSection = buttonCancelSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params for the root
        // while still returning the inflated root. The explicit addView below then attaches it
        // only on request.
        View root = inflater.inflate(R.layout.record_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordProgressBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as an early exit: any null lookup breaks to the throw with id
        // still set to the view that was not found.
        missingId: {
            id = R.id.button_secondary;
            Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecondary == null) {
                break missingId;
            }

            id = R.id.button_tertiary;
            Button buttonTertiary = ViewBindings.findChildViewById(rootView, id);
            if (buttonTertiary == null) {
                break missingId;
            }

            id = R.id.button_cancel_section;
            Button buttonCancelSection = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelSection == null) {
                break missingId;
            }

            // Reached only when all three buttons were found; the cast requires a LinearLayout
            // root.
            return new RecordProgressBinding((LinearLayout) rootView, buttonSecondary, buttonTertiary, buttonCancelSection);
        }
        // For a missing button_tertiary, the message reads "Missing required view with ID: "
        // followed by that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
