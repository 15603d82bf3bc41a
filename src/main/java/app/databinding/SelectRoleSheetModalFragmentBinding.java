/*
 * Gives typed access to the role choice sheet's list and its confirm button. inflate produces the
 * view tree and passes it to bind, the one place that resolves children. The private constructor
 * is reached only once both lookups succeed, and getRoot returns the ConstraintLayout root for
 * display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout select_role_sheet_modal_fragment: the role choice sheet.
 */
public final class SelectRoleSheetModalFragmentBinding implements ViewBinding {
    /**
     * Public, and also returned by getRoot. bind requires the root itself to be a ConstraintLayout
     * and throws ClassCastException otherwise.
     */
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final Button selectConfirmButton;

    private SelectRoleSheetModalFragmentBinding(ConstraintLayout rootView, RecyclerView recyclerView, Button selectConfirmButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.selectConfirmButton = selectConfirmButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelectRoleSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root comes back detached, with no layout params
        // taken from a container.
        return inflate(inflater, null, false);
    }

    public static SelectRoleSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the view is added to parent by hand afterwards, so
        // attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.select_role_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static SelectRoleSheetModalFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked only after recycler_view is found. If both are missing, the message names
            // recycler_view, since the first break ends the block.
            id = R.id.select_confirm_button;
            Button selectConfirmButton = ViewBindings.findChildViewById(rootView, id);
            if (selectConfirmButton == null) {
                break missingId;
            }

            return new SelectRoleSheetModalFragmentBinding((ConstraintLayout) rootView, recyclerView, selectConfirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
