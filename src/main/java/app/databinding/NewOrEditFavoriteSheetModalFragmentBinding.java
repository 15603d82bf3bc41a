/*
 * Binds the new_or_edit_favorite_sheet_modal_fragment layout and exposes six views as final
 * fields: a title text view, a folder name text view, a name EditText, a change-folders button, a
 * colours RecyclerView and a save button. Both inflate overloads lead into bind, which checks the
 * views in declaration order. A complete set becomes a binding around the ConstraintLayout root,
 * and an incomplete one ends in a NullPointerException for the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout new_or_edit_favorite_sheet_modal_fragment: the favorite sheet.
 */
public final class NewOrEditFavoriteSheetModalFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView newOrEditFavoriteSheetModalTitle;

    public final EditText newOrEditFavoriteSheetModalMarkerNameEdittext;

    public final TextView newOrEditFavoriteSheetModalFolderNameText;

    public final Button newOrEditFavoriteSheetModalChangeFoldersButton;

    public final RecyclerView newOrEditFavoriteSheetModalColorsRecyclerView;

    public final Button newOrEditFavoriteSheetModalSaveButton;

    /**
     * Private and called only from bind with the views it just found, so the fields never hold
     * null.
     */
    private NewOrEditFavoriteSheetModalFragmentBinding(ConstraintLayout rootView, TextView newOrEditFavoriteSheetModalTitle, EditText newOrEditFavoriteSheetModalMarkerNameEdittext, TextView newOrEditFavoriteSheetModalFolderNameText, Button newOrEditFavoriteSheetModalChangeFoldersButton, RecyclerView newOrEditFavoriteSheetModalColorsRecyclerView, Button newOrEditFavoriteSheetModalSaveButton) {
        this.rootView = rootView;
        this.newOrEditFavoriteSheetModalTitle = newOrEditFavoriteSheetModalTitle;
        this.newOrEditFavoriteSheetModalMarkerNameEdittext = newOrEditFavoriteSheetModalMarkerNameEdittext;
        this.newOrEditFavoriteSheetModalFolderNameText = newOrEditFavoriteSheetModalFolderNameText;
        this.newOrEditFavoriteSheetModalChangeFoldersButton = newOrEditFavoriteSheetModalChangeFoldersButton;
        this.newOrEditFavoriteSheetModalColorsRecyclerView = newOrEditFavoriteSheetModalColorsRecyclerView;
        this.newOrEditFavoriteSheetModalSaveButton = newOrEditFavoriteSheetModalSaveButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root is neither attached nor
     * given container layout params.
     */
    public static NewOrEditFavoriteSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewOrEditFavoriteSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument is false whatever attachToParent is, so the inflater returns the
        // layout's own root. With true it would return the parent, and the cast in bind would
        // apply to the wrong view.
        View root = inflater.inflate(R.layout.new_or_edit_favorite_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static NewOrEditFavoriteSheetModalFragmentBinding bind(View rootView) {
        int id;
        // Lookups run in field order, and each one overwrites id first, so the id left after a
        // break always belongs to the earliest missing view. For instance, a layout lacking both
        // the folder name text and the save button reports only
        // new_or_edit_favorite_sheet_modal_folder_name_text.
        missingId: {
            id = R.id.new_or_edit_favorite_sheet_modal_title;
            TextView newOrEditFavoriteSheetModalTitle = ViewBindings.findChildViewById(rootView, id);
            if (newOrEditFavoriteSheetModalTitle == null) {
                break missingId;
            }

            id = R.id.new_or_edit_favorite_sheet_modal_marker_name_edittext;
            EditText newOrEditFavoriteSheetModalMarkerNameEdittext = ViewBindings.findChildViewById(rootView, id);
            if (newOrEditFavoriteSheetModalMarkerNameEdittext == null) {
                break missingId;
            }

            id = R.id.new_or_edit_favorite_sheet_modal_folder_name_text;
            TextView newOrEditFavoriteSheetModalFolderNameText = ViewBindings.findChildViewById(rootView, id);
            if (newOrEditFavoriteSheetModalFolderNameText == null) {
                break missingId;
            }

            id = R.id.new_or_edit_favorite_sheet_modal_change_folders_button;
            Button newOrEditFavoriteSheetModalChangeFoldersButton = ViewBindings.findChildViewById(rootView, id);
            if (newOrEditFavoriteSheetModalChangeFoldersButton == null) {
                break missingId;
            }

            id = R.id.new_or_edit_favorite_sheet_modal_colors_recycler_view;
            RecyclerView newOrEditFavoriteSheetModalColorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (newOrEditFavoriteSheetModalColorsRecyclerView == null) {
                break missingId;
            }

            id = R.id.new_or_edit_favorite_sheet_modal_save_button;
            Button newOrEditFavoriteSheetModalSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (newOrEditFavoriteSheetModalSaveButton == null) {
                break missingId;
            }

            // Runs only after all six checks pass. rootView is cast here, so a layout whose root
            // is not a ConstraintLayout fails with ClassCastException instead of the missing-view
            // exception.
            return new NewOrEditFavoriteSheetModalFragmentBinding((ConstraintLayout) rootView, newOrEditFavoriteSheetModalTitle, newOrEditFavoriteSheetModalMarkerNameEdittext, newOrEditFavoriteSheetModalFolderNameText, newOrEditFavoriteSheetModalChangeFoldersButton, newOrEditFavoriteSheetModalColorsRecyclerView, newOrEditFavoriteSheetModalSaveButton);
        }
        // Reached only through a break; the message carries the resource name, not the raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
