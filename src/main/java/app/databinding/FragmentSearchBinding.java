/*
 * Holds the search screen's views after one inflate-and-bind pass. inflate inflates
 * fragment_search and hands the root to bind. bind looks up eight child views by id and either
 * returns a binding whose fields are all non-null or throws naming the first id it could not find.
 * The fields are final and set once in the private constructor, so a binding never changes which
 * views it points to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.SearchToolbar;

/**
 * View binding of layout fragment_search: the search toolbar, the results list, the empty state
 * (image, text and the underlined "why" link), the no-results warning and the cancel button.
 */
public final class FragmentSearchBinding implements ViewBinding {
    /**
     * The layout's top view, cast from the inflated root in bind; bind throws ClassCastException
     * if that root is not a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    /** The underlined "why" link of the empty state. */
    @NonNull
    public final TextView firstView;

    /** The no-results warning. */
    @NonNull
    public final TextView secondView;

    /**
     * The button bound from search_action_button.
     */
    @NonNull
    public final Button thirdView;

    /** The empty state's text. */
    @NonNull
    public final TextView fourthView;

    /** The empty state's image. */
    @NonNull
    public final ImageView imageView;

    /**
     * The results list, bound from results_list.
     */
    @NonNull
    public final RecyclerView groupView;

    /** The cancel button beside the search input. */
    @NonNull
    public final Button leftHolder;

    /**
     * The toolbar bound from search_toolbar.
     */
    @NonNull
    public final SearchToolbar rightHolder;

    private FragmentSearchBinding(@NonNull ConstraintLayout root, @NonNull TextView firstView,
            @NonNull TextView secondView, @NonNull Button thirdView, @NonNull TextView fourthView,
            @NonNull ImageView imageView, @NonNull RecyclerView groupView,
            @NonNull Button leftHolder, @NonNull SearchToolbar rightHolder) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.imageView = imageView;
        this.groupView = groupView;
        this.leftHolder = leftHolder;
        this.rightHolder = rightHolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The view is inflated with attachToRoot false, so the parent only supplies layout params, and
     * it is added by hand when attachToParent is true. That step calls parent.addView, so
     * attaching needs a non-null parent.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before the lookup, so a break out of this block leaves id
        // holding exactly the missing view's id. The checks run in a fixed order, so only the
        // first absent view is reported. Example: if why_text is found but warning_message is not,
        // id is R.id.warning_message when the block exits.
        missingId: {
            id = R.id.why_text;
            TextView firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }
            id = R.id.warning_message;
            TextView secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }
            id = R.id.search_action_button;
            Button thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }
            id = R.id.empty_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.results_list;
            RecyclerView groupView = ViewBindings.findChildViewById(rootView, id);
            if (groupView == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            Button leftHolder = ViewBindings.findChildViewById(rootView, id);
            if (leftHolder == null) {
                break missingId;
            }
            id = R.id.search_toolbar;
            SearchToolbar rightHolder = ViewBindings.findChildViewById(rootView, id);
            if (rightHolder == null) {
                break missingId;
            }
            return new FragmentSearchBinding((ConstraintLayout) rootView, firstView, secondView,
                    thirdView, fourthView, imageView, groupView, leftHolder, rightHolder);
        }
        // Reached only by a break; the resource name of the missing id goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
