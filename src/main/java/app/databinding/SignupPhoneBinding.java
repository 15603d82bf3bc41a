/*
 * Gives typed access to ten views of the signup_phone layout as final non-null fields. inflate
 * builds the tree and passes it to bind, which looks up each child in declaration order and stops
 * at the first absent one. Only when all ten are found does the private constructor store them.
 * Unlike the sheet bindings, the root field is private and reachable only through getRoot, and
 * there is no inflate overload without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding of layout signup_phone, shared by the phone page and the employer and job page:
 * each page's wrapped input, plain input and two buttons, and the role text with the field that
 * an "other" role reveals.
 */
public final class SignupPhoneBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot. It holds the view given to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WellsiteEditText wellsiteEditText;

    @NonNull
    public final EditText editText;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final WellsiteEditText employerInput;

    @NonNull
    public final EditText jobInput;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final Button skipButton;

    @NonNull
    public final TextView roleText;

    /**
     * Typed as a plain View, so a view of any type carrying other_role_view satisfies the lookup.
     */
    @NonNull
    public final View otherRoleView;

    private SignupPhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull WellsiteEditText wellsiteEditText, @NonNull EditText editText,
            @NonNull Button firstButton, @NonNull Button secondButton,
            @NonNull WellsiteEditText employerInput, @NonNull EditText jobInput,
            @NonNull Button continueButton, @NonNull Button skipButton, @NonNull TextView roleText,
            @NonNull View otherRoleView) {
        this.rootView = rootView;
        this.wellsiteEditText = wellsiteEditText;
        this.editText = editText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.employerInput = employerInput;
        this.jobInput = jobInput;
        this.continueButton = continueButton;
        this.skipButton = skipButton;
        this.roleText = roleText;
        this.otherRoleView = otherRoleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignupPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null, only supplies layout params here. Attaching is done by
        // addView below, so attachToParent true needs a non-null parent despite the @Nullable
        // annotation.
        View root = inflater.inflate(R.layout.signup_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignupPhoneBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the ten lookups, and the first null breaks out. For example, a
        // layout with every view except job_input and skip_button yields a message naming
        // job_input, since it is looked up first.
        missingId: {
            id = R.id.wellsite_edit_text;
            // The generic lookup infers its type from this variable, so a child with this id of
            // another class fails with ClassCastException rather than breaking out.
            WellsiteEditText wellsiteEditText = ViewBindings.findChildViewById(rootView, id);
            if (wellsiteEditText == null) {
                break missingId;
            }
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.first_button;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.employer_input;
            WellsiteEditText employerInput = ViewBindings.findChildViewById(rootView, id);
            if (employerInput == null) {
                break missingId;
            }
            id = R.id.job_input;
            EditText jobInput = ViewBindings.findChildViewById(rootView, id);
            if (jobInput == null) {
                break missingId;
            }
            id = R.id.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.skip_button;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            id = R.id.role_text;
            TextView roleText = ViewBindings.findChildViewById(rootView, id);
            if (roleText == null) {
                break missingId;
            }
            id = R.id.other_role_view;
            View otherRoleView = ViewBindings.findChildViewById(rootView, id);
            if (otherRoleView == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter order. Several arguments share
            // a type, for example firstButton, secondButton, continueButton and skipButton are all
            // Button, so a swap would still compile.
            return new SignupPhoneBinding((ConstraintLayout) rootView, wellsiteEditText, editText,
                    firstButton, secondButton, employerInput, jobInput, continueButton, skipButton,
                    roleText, otherRoleView);
        }
        // Converts the failing id to its full resource name so the exception identifies the view
        // within the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
