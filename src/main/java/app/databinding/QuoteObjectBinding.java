/*
 * Binds the quote_object layout, giving a ConstraintLayout root and three TextViews: quoteBody,
 * userName and userRole. The inflate overloads delegate to bind, which resolves the three ids in
 * that order and either returns the binding or throws, naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout quote_object: one quote page of the plan sheet.
 */
public final class QuoteObjectBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView quoteBody;

    public final TextView userName;

    public final TextView userRole;

    /**
     * Private; bind supplies each argument only after its null check.
     */
    private QuoteObjectBinding(ConstraintLayout rootView, TextView quoteBody, TextView userName, TextView userRole) {
        this.rootView = rootView;
        this.quoteBody = quoteBody;
        this.userName = userName;
        this.userRole = userRole;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static QuoteObjectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent contributes layout params even when the root is not attached to it. Attaching
     * with addView afterwards keeps root as the layout's own root for bind.
     */
    public static QuoteObjectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.quote_object, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static QuoteObjectBinding bind(View rootView) {
        int id;
        // A break exits the block with id still set to the failed lookup. For example, a missing
        // user_role leaves id at R.id.user_role after quote_body and user_name were found.
        missingId: {
            id = R.id.quote_body;
            TextView quoteBody = ViewBindings.findChildViewById(rootView, id);
            if (quoteBody == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_role;
            TextView userRole = ViewBindings.findChildViewById(rootView, id);
            if (userRole == null) {
                break missingId;
            }

            // The root cast happens only here, after all three views are found.
            return new QuoteObjectBinding((ConstraintLayout) rootView, quoteBody, userName, userRole);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
