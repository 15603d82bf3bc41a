package app.databinding;

import android.view.View;

/**
 * Shared base so data-binding layouts pass their root to ViewDataBinding.
 */
public abstract class BaseViewBinding extends androidx.databinding.ViewDataBinding {
    public BaseViewBinding(View root) {
        super(root);
    }
}
