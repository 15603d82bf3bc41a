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

import com.alsatra.wellsitenavigatorusa.common.widgets.SearchToolbar;
import com.alsatra.wellsitenavigatorusa.common.widgets.ToolbarJobs;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding shared by three toolbar layouts; {@code layoutKind} tells which constructor built it.
 */
public final class ToolbarBinding implements ViewBinding {
    /**
     * Set to 1, 0 or 2 by the three constructors; read this before casting the generic fields,
     * since each kind puts different view types in the same slot.
     */
    public final int layoutKind;

    @NonNull
    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public final View actionView;

    public final View headerView;

    public final View labelView;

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
     * A RecyclerView for kinds 1 and 0, a WellsiteEditText for kind 2.
     */
    public final ViewGroup contentView;

    public ToolbarBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView clearSearchListener, @NonNull TextView clearSearchListener2,
            @NonNull Button clearSearchListener3, @NonNull ImageView favouriteClick,
            @NonNull TextView title, @NonNull RecyclerView wells, @NonNull Button searchListener,
            @NonNull SearchToolbar toolbar) {
        // Kind 1: the two click labels become labelView and detailView and the list becomes
        // contentView.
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

    public ToolbarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ToolbarJobs toolbar,
            @NonNull ImageView discardClick, @NonNull TextView data,
            @NonNull TextPairBinding firstItem, @NonNull TextPairBinding secondItem,
            @NonNull ConstraintLayout header, @NonNull RecyclerView jobsList,
            @NonNull TextView showMap) {
        // Kind 0: firstItem and secondItem are nested bindings, not views, and the header layout
        // is stored as actionView.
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

    public ToolbarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView about,
            @NonNull ImageView close, @NonNull ImageView contact, @NonNull ImageView mapView,
            @NonNull ImageView toolbarIcon, @NonNull ImageView menuIcon,
            @NonNull Button actionButton, @NonNull WellsiteEditText searchEdit) {
        // Kind 2: six image views spread across imageView through firstItem, and the input lands
        // in contentView.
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
    }

    @Override
    @NonNull
    public final View getRoot() {
        // All three kinds return the same rootLayout; the switch changes nothing.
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
