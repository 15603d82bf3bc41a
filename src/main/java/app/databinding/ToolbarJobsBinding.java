/*
 * Gives typed access to the jobs toolbar, its title text and its menu button image, found under a
 * root view supplied by the caller. bind is the only factory: it resolves the three children in
 * order and throws an exception naming the first missing id. The root is kept as a plain View with
 * no cast.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout toolbar_jobs: the jobs toolbar with its title and menu button.
 */
public final class ToolbarJobsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ImageView menuButton;

    private ToolbarJobsBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle, @NonNull ImageView menuButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.menuButton = menuButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarJobsBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the message: toolbar, then toolbar_title, then menu_button, and the
        // first absent one is reported.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.menu_button;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            // The root is stored uncast, so any view type is accepted as long as the three
            // children are found below it.
            return new ToolbarJobsBinding(rootView, toolbar, toolbarTitle, menuButton);
        }
        // Only reached through a break, with id holding the id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
