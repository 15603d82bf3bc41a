/*
 * Binds the popup_confirmation_layout layout: a LinearLayout root with a confirm button and a
 * cancel button. Either inflate overload builds the tree and calls bind, which finds
 * confirm_button and then cancel_button and throws for the first one absent.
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
 * View binding of layout popup_confirmation_layout: the pop-up that asks before navigating, with
 * its confirm and cancel buttons.
 */
public final class PopupConfirmationLayoutBinding implements ViewBinding {
    /**
     * Private, so outside code reaches the root only through getRoot, which returns it typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    private PopupConfirmationLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false, since attaching calls parent.addView.
     * The inflater is always told not to attach, so the returned view is the layout root.
     */
    @NonNull
    public static PopupConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_confirmation_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupConfirmationLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id naming that button, and the code below turns it
        // into a resource name. A layout missing confirm_button therefore reports that id and
        // never checks cancel_button.
        missingId: {
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            return new PopupConfirmationLayoutBinding((LinearLayout) rootView, confirmButton, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
