/*
 * Binds the start-trial sign-up page: the inflate overloads inflate fragment_start_trial_signup
 * and pass the root to bind. bind finds ten child views in a fixed order and builds the binding,
 * or throws NullPointerException naming the first missing id. The root itself must be a
 * LinearLayout because bind casts it. Three extra getters hand out the two text inputs under other
 * names, so callers using those names and callers reading the fields get the same objects.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding of layout fragment_start_trial_signup: the start-trial sign-up page: email and
 * password, continue, terms and privacy links, the log-in link and the terms footer, the form in a
 * scroll container, with the logo and title above it.
 */
public final class FragmentStartTrialSignupBinding implements ViewBinding {
    /**
     * The inflated root, private so callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The scrolling container around the form, bound from scroll_container.
     */
    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final WellsiteEditText authEmail;

    @NonNull
    public final WellsiteEditText authPassword;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final TextView termsOfService;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final TextView alreadyHaveAccount;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView signUpWellsiteLogo;

    @NonNull
    public final TextView signUpTitleText;

    private FragmentStartTrialSignupBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollContainer, @NonNull WellsiteEditText authEmail, @NonNull WellsiteEditText authPassword, @NonNull Button continueBtn, @NonNull TextView termsOfService, @NonNull TextView privacyPolicy, @NonNull TextView alreadyHaveAccount, @NonNull TextView footerText, @NonNull ImageView signUpWellsiteLogo, @NonNull TextView signUpTitleText) {
        this.rootView = rootView;
        this.scrollContainer = scrollContainer;
        this.authEmail = authEmail;
        this.authPassword = authPassword;
        this.continueBtn = continueBtn;
        this.termsOfService = termsOfService;
        this.privacyPolicy = privacyPolicy;
        this.alreadyHaveAccount = alreadyHaveAccount;
        this.footerText = footerText;
        this.signUpWellsiteLogo = signUpWellsiteLogo;
        this.signUpTitleText = signUpTitleText;
    }

    // The names the page's scroll and error handlers use for the two inputs.
    @NonNull
    public WellsiteEditText getSignUpEmailInput() {
        // Same object as the authEmail field.
        return authEmail;
    }

    @NonNull
    public WellsiteEditText getContainer() {
        // Returns the email input as well, so getContainer and getSignUpEmailInput always give the
        // same view.
        return authEmail;
    }

    @NonNull
    public WellsiteEditText getRecyclerView() {
        // Returns the password input, the same object as authPassword.
        return authPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStartTrialSignupBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a parent; this
        // overload never touches a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStartTrialSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root, so bind runs on
        // it rather than on the parent. parent is nullable, but passing true for attachToParent
        // with a null parent fails at parent.addView.
        View root = inflater.inflate(R.layout.fragment_start_trial_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStartTrialSignupBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and breaks out, id still
        // names that view. The ten checks run top to bottom, so if both auth_email and footer_text
        // are missing, only auth_email is reported.
        missingId: {
            id = R.id.scroll_container;
            ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.auth_email;
            WellsiteEditText authEmail = ViewBindings.findChildViewById(rootView, id);
            if (authEmail == null) {
                break missingId;
            }

            id = R.id.auth_password;
            WellsiteEditText authPassword = ViewBindings.findChildViewById(rootView, id);
            if (authPassword == null) {
                break missingId;
            }

            id = R.id.continue_btn;
            Button continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.terms_of_service;
            TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
            if (termsOfService == null) {
                break missingId;
            }

            id = R.id.privacy_policy;
            TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.already_have_account;
            TextView alreadyHaveAccount = ViewBindings.findChildViewById(rootView, id);
            if (alreadyHaveAccount == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.sign_up_wellsite_logo;
            ImageView signUpWellsiteLogo = ViewBindings.findChildViewById(rootView, id);
            if (signUpWellsiteLogo == null) {
                break missingId;
            }

            id = R.id.sign_up_title_text;
            TextView signUpTitleText = ViewBindings.findChildViewById(rootView, id);
            if (signUpTitleText == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new FragmentStartTrialSignupBinding((LinearLayout) rootView, scrollContainer, authEmail, authPassword, continueBtn, termsOfService, privacyPolicy, alreadyHaveAccount, footerText, signUpWellsiteLogo, signUpTitleText);
        }
        // The resource name of the missing id becomes the exception message, for example a name
        // ending in scroll_container when the first lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
