/*
 * Gives typed access to the jobs filter toolbar, its title and a text view at its end. Only bind
 * creates it: the caller passes an already inflated root, and the three children are resolved in
 * order. The first missing child ends in an exception naming it, and the root itself is stored
 * without a cast.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout toolbar_jobs_filter: the jobs filter toolbar with its title.
 */
public final class ToolbarJobsFilterBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /** The reset button at the toolbar's end. */
    @NonNull
    public final TextView backButton;

    private ToolbarJobsFilterBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle, @NonNull TextView backButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarJobsFilterBinding bind(@NonNull View rootView) {
        int id;
        // With toolbar missing, toolbar is reported even if the other two are also absent, since
        // the first break ends the block.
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
            id = R.id.back_button;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            return new ToolbarJobsFilterBinding(rootView, toolbar, toolbarTitle, backButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
