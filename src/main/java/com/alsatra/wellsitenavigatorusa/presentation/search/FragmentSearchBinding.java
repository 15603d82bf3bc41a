/*
 * Holds typed references to the search tab's layout: a ConstraintLayout root and eight child
 * views, among them the results list, the empty-state image and text, the state button and the
 * toolbar. inflate creates the layout without attaching it, optionally adds it to the parent, and
 * passes the root to bind. bind checks the views one after another in a nested chain, so the first
 * null stops the search and that view's id is reported. Only a complete set reaches the private
 * constructor.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.SearchToolbar;

/** View binding of res/layout/fragment_search.xml (the search tab, SearchFragment). */
public final class FragmentSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so any other root
     * type fails with ClassCastException.
     */
    public final ConstraintLayout rootView;

    /** The "why" link shown with the empty state. */
    public final TextView firstView;

    /** The no-results warning. */
    public final TextView secondView;

    /** More search options. */
    public final Button thirdView;

    /** The empty state's text. */
    public final TextView fourthView;

    /** The empty state's image. */
    public final ImageView imageView;

    /** The results and recents. */
    public final RecyclerView groupView;

    /** The state picker. */
    public final Button leftHolder;

    /**
     * The toolbar found under R.id.search_toolbar, the last view bind checks.
     */
    public final SearchToolbar rightHolder;

    /**
     * Private so instances are built only by bind, with every argument already checked non-null.
     */
    private FragmentSearchBinding(ConstraintLayout rootView, TextView firstView, TextView secondView,
            Button thirdView, TextView fourthView, ImageView imageView, RecyclerView groupView,
            Button leftHolder, SearchToolbar rightHolder) {
        this.rootView = rootView;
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
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the layout's own root, which bind needs; the optional
        // addView does the attaching, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the view, when the layout lacks one of the views. */
    public static FragmentSearchBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a check fails it still names the missing
        // view; a layout without search_results leaves id at R.id.search_results for the message
        // below.
        int id = R.id.search_why;
        TextView firstView = ViewBindings.findChildViewById(rootView, id);
        if (firstView != null) {
            id = R.id.search_no_results;
            TextView secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView != null) {
                id = R.id.search_more_options;
                Button thirdView = ViewBindings.findChildViewById(rootView, id);
                if (thirdView != null) {
                    id = R.id.search_empty_text;
                    TextView fourthView = ViewBindings.findChildViewById(rootView, id);
                    if (fourthView != null) {
                        id = R.id.search_empty_image;
                        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = R.id.search_results;
                            RecyclerView groupView = ViewBindings.findChildViewById(rootView, id);
                            if (groupView != null) {
                                id = R.id.search_state;
                                Button leftHolder = ViewBindings.findChildViewById(rootView, id);
                                if (leftHolder != null) {
                                    id = R.id.search_toolbar;
                                    SearchToolbar rightHolder = ViewBindings.findChildViewById(rootView, id);
                                    if (rightHolder != null) {
                                        // Reached only when all eight lookups returned views; the
                                        // root cast assumes the layout's top element is a
                                        // ConstraintLayout.
                                        return new FragmentSearchBinding((ConstraintLayout) rootView,
                                                firstView, secondView, thirdView, fourthView, imageView,
                                                groupView, leftHolder, rightHolder);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup, because every failed check falls through the
        // nesting to here; the message carries that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
