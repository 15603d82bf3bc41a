package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding for a labelled input field; only the root and the input are kept.
 */
public final class WellsiteFieldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final WellsiteEditText fieldEdit;

    /**
     * The label, icon and error views are required parameters but are dropped; only the root and
     * input remain reachable.
     */
    public WellsiteFieldBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView fieldLabel, @NonNull ImageView fieldIcon,
            @NonNull TextView fieldError, @NonNull WellsiteEditText fieldEdit) {
        this.rootLayout = rootLayout;
        this.fieldEdit = fieldEdit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
