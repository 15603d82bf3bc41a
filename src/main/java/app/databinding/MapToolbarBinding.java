/*
 * Wraps an already inflated toolbar layout, exposing its FrameLayout root, the Toolbar and three
 * further views. bind collects these through MapBinding.require and passes them to the public
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding for the map toolbar (layout map_toolbar), with the views that MapToolbar and
 * MapFragment read.
 */
public final class MapToolbarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View businessView;

    @NonNull
    public final View jobView;

    @NonNull
    public final View jobsButton;

    /**
     * Public, so a binding can also be built directly from views a caller already holds, without
     * bind's lookups.
     */
    public MapToolbarBinding(@NonNull FrameLayout rootLayout, @NonNull Toolbar toolbar,
            @NonNull View businessView, @NonNull View jobView, @NonNull View jobsButton) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.businessView = businessView;
        this.jobView = jobView;
        this.jobsButton = jobsButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static MapToolbarBinding bind(@NonNull View root) {
        // Java evaluates arguments left to right, so the root cast is tried first, then the
        // toolbar lookup, then the other three in the order written.
        return new MapToolbarBinding(
                (FrameLayout) root,
                MapBinding.require(root, R.id.toolbar),
                MapBinding.require(root, R.id.business_view),
                MapBinding.require(root, R.id.job_view),
                MapBinding.require(root, R.id.jobs_button));
    }
}
