/*
 * Holds the folders choice sheet's ConstraintLayout root together with its folder list, button
 * container and select button. The inflate overloads create the tree and hand it to bind, which
 * resolves the three children by id and builds the binding. Every public field therefore refers to
 * a view in that one tree. The object keeps no other state and is fixed once constructed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout select_folders_sheet_modal_fragment: the folders choice sheet.
 */
public final class SelectFoldersSheetModalFragmentBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot; both give the same ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final RecyclerView foldersRecyclerView;

    /**
     * Bound as a FrameLayout, so the layout must declare button_container with that type or a
     * subclass; otherwise assigning the lookup result throws ClassCastException.
     */
    public final FrameLayout buttonContainer;

    public final Button selectButton;

    private SelectFoldersSheetModalFragmentBinding(ConstraintLayout rootView, RecyclerView foldersRecyclerView, FrameLayout buttonContainer, Button selectButton) {
        this.rootView = rootView;
        this.foldersRecyclerView = foldersRecyclerView;
        this.buttonContainer = buttonContainer;
        this.selectButton = selectButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelectFoldersSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    public static SelectFoldersSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the method returns the sheet's root; a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.select_folders_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static SelectFoldersSheetModalFragmentBinding bind(View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves the failing id for the message.
        // With folders_recycler_view present but button_container absent, the exception names
        // button_container, and select_button is never looked up.
        missingId: {
            id = R.id.folders_recycler_view;
            RecyclerView foldersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (foldersRecyclerView == null) {
                break missingId;
            }

            id = R.id.button_container;
            FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.select_button;
            Button selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new SelectFoldersSheetModalFragmentBinding((ConstraintLayout) rootView, foldersRecyclerView, buttonContainer, selectButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
