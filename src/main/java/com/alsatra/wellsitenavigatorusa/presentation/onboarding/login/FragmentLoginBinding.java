/*
 * Holds typed references to the login screen's ScrollView root and seven child views: two edit
 * fields, a text view and four buttons. inflate creates the layout unattached, optionally adds it
 * to the parent, and passes the root to bind. bind looks each view up by id in a fixed order and
 * hands them all to the private constructor. A binding exists only when every view was found;
 * otherwise bind throws before any object is made.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/** View binding of res/layout/fragment_login.xml. */
public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to ScrollView, so a root of any other
     * type fails with ClassCastException.
     */
    public final ScrollView rootView;

    public final WellsiteEditText loginEmailInput;

    public final TextView loginForgotPassword;

    public final Button loginGoogleButton;

    public final Button loginLoginButton;

    public final WellsiteEditText loginPasswordInput;

    public final Button loginSignUpButton;

    public final Button loginSsoButton;

    /**
     * Private so instances come only from bind, after every argument was checked non-null.
     */
    private FragmentLoginBinding(ScrollView rootView, WellsiteEditText loginEmailInput,
            TextView loginForgotPassword, Button loginGoogleButton, Button loginLoginButton,
            WellsiteEditText loginPasswordInput, Button loginSignUpButton, Button loginSsoButton) {
        this.rootView = rootView;
        this.loginEmailInput = loginEmailInput;
        this.loginForgotPassword = loginForgotPassword;
        this.loginGoogleButton = loginGoogleButton;
        this.loginLoginButton = loginLoginButton;
        this.loginPasswordInput = loginPasswordInput;
        this.loginSignUpButton = loginSignUpButton;
        this.loginSsoButton = loginSsoButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, which bind needs, while the
        // root still gets the parent's layout params; when attachToParent is true, parent must be
        // non-null for the addView that follows.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    public static FragmentLoginBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a break it names the first missing view;
        // with the email field present but no forgot-password view, id is
        // R.id.login_forgot_password when the block exits.
        int id = R.id.login_email_input;
        // Labeled block: any missing view breaks out to the throw below and skips the later
        // lookups, so the return inside is reached only when all seven were found.
        missingId: {
            WellsiteEditText loginEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (loginEmailInput == null) {
                break missingId;
            }
            id = R.id.login_forgot_password;
            TextView loginForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (loginForgotPassword == null) {
                break missingId;
            }
            id = R.id.login_google_button;
            Button loginGoogleButton = ViewBindings.findChildViewById(rootView, id);
            if (loginGoogleButton == null) {
                break missingId;
            }
            id = R.id.login_login_button;
            Button loginLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginLoginButton == null) {
                break missingId;
            }
            id = R.id.login_password_input;
            WellsiteEditText loginPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (loginPasswordInput == null) {
                break missingId;
            }
            id = R.id.login_sign_up_button;
            Button loginSignUpButton = ViewBindings.findChildViewById(rootView, id);
            if (loginSignUpButton == null) {
                break missingId;
            }
            id = R.id.login_sso_button;
            Button loginSsoButton = ViewBindings.findChildViewById(rootView, id);
            if (loginSsoButton == null) {
                break missingId;
            }
            return new FragmentLoginBinding((ScrollView) rootView, loginEmailInput,
                    loginForgotPassword, loginGoogleButton, loginLoginButton, loginPasswordInput,
                    loginSignUpButton, loginSsoButton);
        }
        // getResourceName gives the full package:type/entry name, which makes the message identify
        // the layout's missing view exactly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
