package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.common.widgets.ToolbarJobs;

/**
 * View binding of the available jobs screen (layout 0x7f0e005b), built by AvailableJobsFragment
 * from the views it looks up: the jobs toolbar, the city filter (icon and label), the radius and
 * salary filter chips, the filters row, the jobs list and the map text.
 */
public final class FragmentAvailableJobsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarJobs fourthView;

    /** The city filter's icon. */
    @NonNull
    public final ImageView thirdView;

    /** The city filter's label, which shows the chosen city. */
    @NonNull
    public final TextView imageView;

    /** The radius filter chip. */
    @NonNull
    public final TextPairBinding firstView;

    /** The salary filter chip. */
    @NonNull
    public final TextPairBinding secondView;

    @NonNull
    public final TextPairBinding leftHolder;

    @NonNull
    public final TextPairBinding rightHolder;

    @NonNull
    public final ConstraintLayout filtersLayout;

    @NonNull
    public final RecyclerView groupView;

    @NonNull
    public final TextView showMap;

    public FragmentAvailableJobsBinding(@NonNull ConstraintLayout root, @NonNull ToolbarJobs toolbar,
            @NonNull ImageView icon, @NonNull TextView label, @NonNull TextPairBinding firstPair,
            @NonNull TextPairBinding secondPair, @NonNull ConstraintLayout filtersLayout,
            @NonNull RecyclerView list, @NonNull TextView showMap) {
        this.root = root;
        this.fourthView = toolbar;
        this.thirdView = icon;
        this.imageView = label;
        this.firstView = this.leftHolder = firstPair;
        this.secondView = this.rightHolder = secondPair;
        this.filtersLayout = filtersLayout;
        this.groupView = list;
        this.showMap = showMap;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
