/*
 * Gives typed access to one states list row: the state's name text and its check mark image. Both
 * inflate overloads lead to bind, which finds the two children before building the binding, so
 * neither field is ever null. getRoot returns the row's root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout states_item: a state's name and its check mark (StatesAdapter).
 */
public final class StatesItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView stateName;

    @NonNull
    public final ImageView statesListItemChecked;

    private StatesItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView stateName, @NonNull ImageView statesListItemChecked) {
        this.rootView = rootView;
        this.stateName = stateName;
        this.statesListItemChecked = statesListItemChecked;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatesItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row root is inflated without layout params from a container. The
        // three-argument overload, given the list as parent, supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand afterwards; when it is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.states_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatesItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run name first, then check mark. If both are missing, only state_name is
        // reported.
        missingId: {
            id = R.id.state_name;
            TextView stateName = ViewBindings.findChildViewById(rootView, id);
            if (stateName == null) {
                break missingId;
            }

            id = R.id.states_list_item_checked;
            ImageView statesListItemChecked = ViewBindings.findChildViewById(rootView, id);
            if (statesListItemChecked == null) {
                break missingId;
            }

            // The row root must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new StatesItemBinding((ConstraintLayout) rootView, stateName, statesListItemChecked);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
