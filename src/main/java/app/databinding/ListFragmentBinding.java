/*
 * Inflates a list screen rooted in a NestedScrollView and keeps its ProgressBar and RecyclerView.
 * inflateList inflates detached from the parent, optionally adds the result to it, then checks
 * three children; the third, a TextView, must exist but is not stored. A missing child throws
 * NullPointerException naming its resource. The root is cast to NestedScrollView only after all
 * checks pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListFragmentBinding implements ViewBinding {
    /**
     * Also the binding root that getRoot returns.
     */
    public final NestedScrollView scrollView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public ListFragmentBinding(final NestedScrollView scrollView,
            final ProgressBar progressBar, final RecyclerView recyclerView) {
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.scrollView;
    }

    public static ListFragmentBinding inflateList(final LayoutInflater layoutInflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates without attaching so the view already exists when addView runs. parent must be
        // non-null when attachToParent is true.
        View view = layoutInflater.inflate(2131624282, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = 2131427595;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131428928;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428929;
        // Checked only for presence and type; the found view is not kept.
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast comes last, so a root of another class throws ClassCastException only after all
        // three children are found.
        return new ListFragmentBinding((NestedScrollView) view, progressBar, recyclerView);
    }
}
