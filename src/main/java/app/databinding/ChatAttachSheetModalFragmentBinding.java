/*
 * Binds the chat attach sheet: a close control, four source buttons (my pins, favorites, camera,
 * gallery), a cancel button, and three state containers for content, loading and error, plus the
 * error text. inflate produces the view tree and bind turns it into this object, which keeps each
 * view in a final public field for the fragment code to wire. Most controls are held as plain
 * View, so the layout may use any widget class for them; only the cancel button and the error text
 * must be a Button and a TextView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout chat_attach_sheet_modal_fragment: the chat attach sheet.
 */
public final class ChatAttachSheetModalFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Held as plain View, like the four source buttons, so a caller reaches only View methods such
     * as setOnClickListener without a cast.
     */
    public final View closeButton;

    public final View myPinsButton;

    public final View favoritesButton;

    public final View cameraButton;

    public final View galleryButton;

    public final Button cancelButton;

    /**
     * The three containers are independent views; nothing here sets their visibility, so which one
     * shows is entirely up to the caller.
     */
    public final View contentContainer;

    public final View loadingContainer;

    public final View errorContainer;

    public final TextView errorText;

    /**
     * Private, so every instance comes from bind, after all ten lookups have returned a view.
     */
    private ChatAttachSheetModalFragmentBinding(ConstraintLayout rootView, View closeButton, View myPinsButton, View favoritesButton, View cameraButton, View galleryButton, Button cancelButton, View contentContainer, View loadingContainer, View errorContainer, TextView errorText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.myPinsButton = myPinsButton;
        this.favoritesButton = favoritesButton;
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
        this.cancelButton = cancelButton;
        this.contentContainer = contentContainer;
        this.loadingContainer = loadingContainer;
        this.errorContainer = errorContainer;
        this.errorText = errorText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatAttachSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflater; attaching happens through addView,
     * and a true flag with a null parent throws NullPointerException there.
     */
    public static ChatAttachSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_attach_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static ChatAttachSheetModalFragmentBinding bind(View rootView) {
        // Reassigned before each lookup and never after a failure, so at a break it names the view
        // that was not found.
        int id;
        // Each lookup follows the same shape: set id, search, break on null. A break skips the
        // remaining lookups and the constructor call. For example, if both gallery_button and
        // error_text are missing, the break happens at gallery_button, the fifth lookup, and
        // error_text is never searched.
        missingId: {
            id = R.id.close_button;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself; for a View-typed target, only a null result counts as failure.
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.my_pins_button;
            View myPinsButton = ViewBindings.findChildViewById(rootView, id);
            if (myPinsButton == null) {
                break missingId;
            }

            id = R.id.favorites_button;
            View favoritesButton = ViewBindings.findChildViewById(rootView, id);
            if (favoritesButton == null) {
                break missingId;
            }

            id = R.id.camera_button;
            View cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }

            id = R.id.gallery_button;
            View galleryButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            // Typed Button, so a cancel control of another class throws ClassCastException at this
            // assignment rather than taking the missing-view path.
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.content_container;
            View contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.loading_container;
            View loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.error_container;
            View errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.error_text;
            // Typed TextView, so the error line must be a TextView or a subclass of it.
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; otherwise
            // ClassCastException propagates to the caller of bind.
            return new ChatAttachSheetModalFragmentBinding((ConstraintLayout) rootView, closeButton, myPinsButton, favoritesButton, cameraButton, galleryButton, cancelButton, contentContainer, loadingContainer, errorContainer, errorText);
        }
        // The message carries the full resource name, such as one ending in id/error_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
