/*
 * Gives typed access to the user type code sheet: a code input plus submit and restore buttons.
 * Both inflate overloads go through bind, which finds the three children in the order input,
 * submit, restore and builds the binding only if all of them exist. A missing child raises an
 * exception naming it. The ConstraintLayout root is public and is also returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout user_type_code_sheet_modal_fragment: the user type code sheet.
 */
public final class UserTypeCodeSheetModalFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final EditText codeInput;

    public final Button submitButton;

    public final Button restoreButton;

    private UserTypeCodeSheetModalFragmentBinding(ConstraintLayout rootView, EditText codeInput, Button submitButton, Button restoreButton) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
        this.restoreButton = restoreButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UserTypeCodeSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        // Detached inflation: no parent is given, so no container layout params are applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static UserTypeCodeSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is kept separate from inflation. With attachToParent true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.user_type_code_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static UserTypeCodeSheetModalFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            // The id variable tracks the current lookup so the shared throw can name it. For
            // example, a missing restore_button is reported only after the other two were found.
            id = R.id.code_input;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.restore_button;
            Button restoreButton = ViewBindings.findChildViewById(rootView, id);
            if (restoreButton == null) {
                break missingId;
            }

            // The root passed to bind must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new UserTypeCodeSheetModalFragmentBinding((ConstraintLayout) rootView, codeInput, submitButton, restoreButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
