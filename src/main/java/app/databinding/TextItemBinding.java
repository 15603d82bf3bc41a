package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a single label row.
 */
public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView labelText;

    /**
     * There is no inflate method here; instances come only from this constructor, which checks
     * nothing.
     */
    public TextItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
