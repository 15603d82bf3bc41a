/*
 * Offers bind only, with a single required lookup and no inflate. The root is kept as a plain View
 * without any cast, so any host class works as long as the toolbar is found beneath it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of layout choose_subscription_toolbar, bound on the widget it was inflated into
 * (ChooseSubscriptionToolbar): its toolbar.
 */
public final class ChooseSubscriptionToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    private ChooseSubscriptionToolbarBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseSubscriptionToolbarBinding bind(@NonNull View rootView) {
        int id = R.id.toolbar;
        // findChildViewById searches only below the root and returns null when the root is not a
        // ViewGroup, so such a host always ends in the exception below. A toolbar view that is not
        // a MaterialToolbar throws ClassCastException here instead.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ChooseSubscriptionToolbarBinding(rootView, toolbar);
    }
}
