/*
 * Keeps the views of one of three layouts in a shared set of generic fields, with layoutKind
 * recording which constructor filled them. The constructor taking ToolbarJobs sets 0, the one
 * taking SearchToolbar sets 1, and the one taking eight views found by bind sets 2. Only bind
 * looks views up and checks them; for kinds 0 and 1 the caller must supply every view. The same
 * field holds different views per kind: headerView, for example, is the ToolbarJobs in kind 0, a
 * TextView in kind 1 and the third star in kind 2, so code reading these fields must check
 * layoutKind before casting.
 */
package app.databinding;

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
import com.alsatra.wellsitenavigatorusa.common.widgets.ToolbarJobs;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding shared by three toolbar layouts; {@code layoutKind} tells which constructor built it.
 */
public final class ToolbarBinding implements ViewBinding {
    /**
     * 0, 1 or 2, set once by the constructor that ran.
     */
    public final int layoutKind;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Kind 0 gets discardClick, kind 1 gets favouriteClick, and kind 2 gets the fifth star from
     * bind.
     */
    public final ImageView imageView;

    /**
     * A ConstraintLayout in kind 0, a Button in kind 1 and the close icon in kind 2.
     */
    public final View actionView;

    public final View headerView;

    /**
     * A TextView in kinds 0 and 1, and the first star in kind 2.
     */
    public final View labelView;

    /**
     * A TextView in kinds 0 and 1, and the second star in kind 2.
     */
    public final View detailView;

    /**
     * Holds a Button, a TextPairBinding or an ImageView depending on layoutKind, so callers must
     * cast by kind.
     */
    public final Object firstItem;

    /**
     * Holds a SearchToolbar, a TextPairBinding or a Button depending on layoutKind.
     */
    public final Object secondItem;

    /**
     * A RecyclerView in kinds 0 and 1 and the comment input in kind 2, which is why the field is
     * typed as ViewGroup.
     */
    public final ViewGroup contentView;

    // The rate route sheet (layout toolbar, kind 2, from bind): the five stars from first to fifth
    // (imageView is the fifth), the close icon, the submit button and the comment input; null in
    // the other kinds.
    public ImageView firstView;

    public ImageView secondView;

    public ImageView thirdView;

    public ImageView fourthView;

    /**
     * Each iViewStarN from 1 to 4 is the same view as firstView to fourthView in turn; the kind 2
     * constructor sets both names together.
     */
    public ImageView iViewStar1;

    public ImageView iViewStar2;

    public ImageView iViewStar3;

    public ImageView iViewStar4;

    public ImageView iViewStar5;

    public ImageView leftHolder;

    public Button rightHolder;

    public WellsiteEditText groupView;

    /**
     * Kind 1 constructor: spreads its eight views and the root across the generic fields with no
     * checks, and leaves the rating fields null.
     */
    public ToolbarBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView clearSearchListener, @NonNull TextView clearSearchListener2,
            @NonNull Button clearSearchListener3, @NonNull ImageView favouriteClick,
            @NonNull TextView title, @NonNull RecyclerView wells, @NonNull Button searchListener,
            @NonNull SearchToolbar toolbar) {
        this.layoutKind = 1;
        this.rootLayout = rootLayout;
        this.labelView = clearSearchListener;
        this.detailView = clearSearchListener2;
        this.actionView = clearSearchListener3;
        this.imageView = favouriteClick;
        this.headerView = title;
        this.contentView = wells;
        this.firstItem = searchListener;
        this.secondItem = toolbar;
    }

    /**
     * Kind 0 constructor: the two TextPairBinding arguments are kept as whole bindings in
     * firstItem and secondItem, not as views.
     */
    public ToolbarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ToolbarJobs toolbar,
            @NonNull ImageView discardClick, @NonNull TextView data,
            @NonNull TextPairBinding firstItem, @NonNull TextPairBinding secondItem,
            @NonNull ConstraintLayout header, @NonNull RecyclerView jobsList,
            @NonNull TextView showMap) {
        this.layoutKind = 0;
        this.rootLayout = rootLayout;
        this.headerView = toolbar;
        this.imageView = discardClick;
        this.labelView = data;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.actionView = header;
        this.contentView = jobsList;
        this.detailView = showMap;
    }

    /**
     * Kind 2 constructor, called by bind. bind passes star 5 as about, close as close, star 3 as
     * contact, star 1 as mapView, star 2 as toolbarIcon, star 4 as menuIcon, submit as
     * actionButton and the comment as searchEdit. Each view is stored twice, once in a generic
     * field and once in a rating field.
     */
    public ToolbarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView about,
            @NonNull ImageView close, @NonNull ImageView contact, @NonNull ImageView mapView,
            @NonNull ImageView toolbarIcon, @NonNull ImageView menuIcon,
            @NonNull Button actionButton, @NonNull WellsiteEditText searchEdit) {
        this.layoutKind = 2;
        this.rootLayout = rootLayout;
        this.imageView = about;
        this.actionView = close;
        this.headerView = contact;
        this.labelView = mapView;
        this.detailView = toolbarIcon;
        this.firstItem = menuIcon;
        this.secondItem = actionButton;
        this.contentView = searchEdit;
        // Chained assignment: both fields get the same view, star 1 here, which arrives as
        // mapView.
        this.firstView = this.iViewStar1 = mapView;
        this.secondView = this.iViewStar2 = toolbarIcon;
        this.thirdView = this.iViewStar3 = contact;
        this.fourthView = this.iViewStar4 = menuIcon;
        // Star 5 has no firstView-style name; besides this field it is reachable only through
        // imageView.
        this.iViewStar5 = about;
        this.leftHolder = close;
        this.rightHolder = actionButton;
        this.groupView = searchEdit;
    }

    /**
     * Kind 2: the rate route sheet (layout toolbar) with its five stars, close icon, submit button
     * and comment input.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The id is set before each lookup, so the throw names the first missing view in this
        // order, starting with star 5.
        int id;
        missingId: {
            id = R.id.i_view_star_5;
            // The typed assignment casts the result, so a view of another class under a star id
            // throws ClassCastException, not the missing-view error.
            ImageView star5 = ViewBindings.findChildViewById(rootView, id);
            if (star5 == null) {
                break missingId;
            }
            id = R.id.i_view_close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.i_view_star_3;
            ImageView star3 = ViewBindings.findChildViewById(rootView, id);
            if (star3 == null) {
                break missingId;
            }
            id = R.id.i_view_star_1;
            ImageView star1 = ViewBindings.findChildViewById(rootView, id);
            if (star1 == null) {
                break missingId;
            }
            id = R.id.i_view_star_2;
            ImageView star2 = ViewBindings.findChildViewById(rootView, id);
            if (star2 == null) {
                break missingId;
            }
            id = R.id.i_view_star_4;
            ImageView star4 = ViewBindings.findChildViewById(rootView, id);
            if (star4 == null) {
                break missingId;
            }
            id = R.id.btn_submit_rating;
            Button submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }
            id = R.id.edit_rating_comment;
            // Must be the app's WellsiteEditText; a plain EditText under this id fails the cast.
            WellsiteEditText comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }
            // bind does not inflate anything, so the caller owns rootView and its parent. rootView
            // must be a ConstraintLayout.
            return new ToolbarBinding((ConstraintLayout) rootView, star5, close, star3, star1, star2,
                    star4, submit, comment);
        }
        // getResourceName gives the package:type/entry name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Every branch returns rootLayout, so the result is the same for every layoutKind.
        switch (layoutKind) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
