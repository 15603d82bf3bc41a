package app.databinding;

import android.view.View;

/**
 * Shared base so data-binding layouts pass their root to ViewDataBinding.
 */
public abstract class BaseViewBinding extends androidx.databinding.ViewDataBinding {
    public BaseViewBinding(View root) {
        super((Object) null, root, 0);
    }

    // These layouts bind no variables and observe no fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
