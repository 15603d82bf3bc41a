/*
 * Validates four layouts that share a RelativeLayout root and wraps the root in a ViewBinding
 * tagged with a variant: bindHeader gives 0, bindFooter 1, bindItem 2 and bindSummary 3. Each bind
 * method looks up a fixed list of child IDs with ViewBindings.findChildViewById and casts each
 * result to its expected widget type. It throws NullPointerException naming the first ID that is
 * missing. None of the children are kept, so callers get only the root. MapScreenBinding calls
 * bindHeader and bindFooter on its included views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.alsatra.wellsitenavigatorusa.presentation.common.DashedLineView;
import androidx.viewbinding.ViewBindings;

public final class RelativeBinding implements ViewBinding {
    /**
     * Tag from the bind method that built the instance, 0 to 3. getRoot returns root in every
     * case, so the tag does not change the result.
     */
    public final int variant;

    /**
     * Cast from the bound view. A view that is not a RelativeLayout throws ClassCastException at
     * the cast, which sits at a different point in each bind method.
     */
    public final RelativeLayout root;

    /**
     * Accepts any variant without checking; the bind methods pass 0 to 3.
     */
    public RelativeBinding(RelativeLayout root, int variant) {
        this.variant = variant;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        // Every branch returns the same field, so a variant outside 0 to 3 falls to default with
        // the same result.
        switch (variant) {
            case 0: {
                RelativeLayout rootView = this.root;
                return rootView;
            }
            case 1: {
                RelativeLayout rootView = this.root;
                return rootView;
            }
            case 2: {
                RelativeLayout rootView = this.root;
                return rootView;
            }
            default: {
                RelativeLayout rootView = this.root;
                return rootView;
            }
        }
    }

    /**
     * Casts the root first, so a view that is not a RelativeLayout fails with ClassCastException
     * before any child is looked up. It then requires one TextView child.
     */
    public static RelativeBinding bindHeader(View view) {
        RelativeLayout rootView = (RelativeLayout) view;
        int id = 2131428771;
        // findChildViewById returns null when no descendant has the ID, which triggers the throw.
        // A found view of another class fails the TextView cast with ClassCastException instead.
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            // getResourceName turns the numeric ID into its package:type/entry form for the
            // message. If the ID is unknown to the resources, it throws
            // Resources.NotFoundException instead.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RelativeBinding(rootView, 0);
    }

    /**
     * Checks fourteen children in order: twelve LinearLayout, TextView and ImageView children,
     * then a Button and an ImageButton. The root is cast after the twelfth check.
     */
    public static RelativeBinding bindFooter(View view) {
        int id = 2131427773;
        // Each step reassigns id so the throw can name the ID that just failed; the same pattern
        // repeats for every child below.
        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427774;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427775;
        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427776;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // This child must be an ImageView; a different widget with this ID fails the cast rather
        // than the null check.
        id = 2131427777;
        if (((ImageView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427778;
        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427779;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427780;
        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427781;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427782;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427783;
        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427784;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast comes after twelve checks. A missing child among those twelve is reported
        // before a wrong root type would be.
        RelativeLayout rootView = (RelativeLayout) view;
        id = 2131429179;
        if (((Button) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131429211;
        if (((ImageButton) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Variant 1 marks a footer binding.
        return new RelativeBinding(rootView, 1);
    }

    /**
     * Requires nineteen children: a ConstraintLayout, then LinearLayout, TextView, Button and
     * ImageView children, and last an ImageButton. The first failing lookup ends the method, so
     * later children are never checked.
     */
    public static RelativeBinding bindItem(View view) {
        int id = 2131427637;
        // A ConstraintLayout nested inside the RelativeLayout root; only its presence and type are
        // checked.
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427809;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427810;
        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427811;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427902;
        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427903;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428017;
        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428029;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428030;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428178;
        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428179;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // This child must be a Button; a view of another class with this ID fails the cast.
        id = 2131428790;
        if (((Button) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Cast after twelve checks, as in bindFooter; seven more children follow it.
        RelativeLayout rootView = (RelativeLayout) view;
        id = 2131429184;
        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131429185;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131429186;
        if (((ImageView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131429187;
        if (((LinearLayout) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131429188;
        if (((ImageView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131429189;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Last check: reaching the return means all nineteen children were found with their
        // expected types.
        id = 2131429212;
        if (((ImageButton) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Variant 2 marks an item binding.
        return new RelativeBinding(rootView, 2);
    }

    /**
     * Requires eight children: five TextViews, a DashedLineView and two ImageViews. The root cast
     * sits between the sixth and seventh checks.
     */
    public static RelativeBinding bindSummary(View view) {
        int id = 2131428168;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428419;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428420;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428812;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428813;
        if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428814;
        // DashedLineView is an app widget, so the cast needs this ID to resolve to that class or a
        // subclass of it.
        if (((DashedLineView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RelativeLayout rootView = (RelativeLayout) view;
        id = 2131428818;
        if (((ImageView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428819;
        if (((ImageView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Variant 3 marks a summary binding.
        return new RelativeBinding(rootView, 3);
    }
}
