/*
 * Binds the three views of the toolbar layout on a view that already exists, so it offers only
 * bind and no inflate. bind looks up the toolbar, the title and the type-code label in that order.
 * It stores the given root untouched and returns the holder, and getRoot hands back that same
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of layout default_toolbar, bound on the widget it was inflated into
 * (DefaultToolbar): the toolbar, its title and the user type code label.
 */
public final class DefaultToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView userTypeCodeText;

    private DefaultToolbarBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbar,
            @NonNull TextView titleText, @NonNull TextView userTypeCodeText) {
        // The root is kept as a plain View without a cast, so any container holding the three
        // children can be bound.
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.userTypeCodeText = userTypeCodeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run below rootView only; the first missing id stays in id and is reported after
        // the block, e.g. title_text when the toolbar exists but the title does not.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.user_type_code_text;
            TextView userTypeCodeText = ViewBindings.findChildViewById(rootView, id);
            if (userTypeCodeText == null) {
                break missingId;
            }

            return new DefaultToolbarBinding(rootView, toolbar, titleText, userTypeCodeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
