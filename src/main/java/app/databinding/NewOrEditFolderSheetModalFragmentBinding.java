/*
 * Binds the new_or_edit_folder_sheet_modal_fragment layout, holding its ConstraintLayout root, a
 * hint TextView, an EditText and one action button. The inflate overloads build the view tree and
 * delegate to bind. bind looks the three views up in that order and either returns the binding or
 * throws for the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout new_or_edit_folder_sheet_modal_fragment: the folder name sheet (new, rename or import).
 */
public final class NewOrEditFolderSheetModalFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView hintText;

    public final EditText inputEdit;

    public final Button actionButton;

    /**
     * Only bind constructs this, so each field is a view already found under the root.
     */
    private NewOrEditFolderSheetModalFragmentBinding(ConstraintLayout rootView, TextView hintText, EditText inputEdit, Button actionButton) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.inputEdit = inputEdit;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NewOrEditFolderSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and then added when asked, so the method returns the layout
     * root either way; attachToParent true needs a non-null parent.
     */
    public static NewOrEditFolderSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_or_edit_folder_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static NewOrEditFolderSheetModalFragmentBinding bind(View rootView) {
        int id;
        // id tracks the current lookup. For example, if hint_text is found but input_edit is not,
        // the break leaves id at R.id.input_edit and action_button is never searched.
        missingId: {
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.input_edit;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new NewOrEditFolderSheetModalFragmentBinding((ConstraintLayout) rootView, hintText, inputEdit, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
