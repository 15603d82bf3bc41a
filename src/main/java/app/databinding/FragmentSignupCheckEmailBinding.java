/*
 * Wraps the check-email page's root and its continue button. bind is the only way to build it, and
 * unlike the other bindings here it keeps the root as a plain View with no cast, so any root type
 * is accepted.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout fragment_signup_check_email: the check-your-email page and its continue
 * button.
 */
public final class FragmentSignupCheckEmailBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button continueButton;

    private FragmentSignupCheckEmailBinding(@NonNull View rootView, @NonNull Button continueButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupCheckEmailBinding bind(@NonNull View rootView) {
        // With a single required view there is no labeled block: a missing continue_button throws
        // at once with the id's resource name.
        int id = R.id.continue_button;
        Button continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentSignupCheckEmailBinding(rootView, continueButton);
    }
}
