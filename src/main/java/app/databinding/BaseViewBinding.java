package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Shared base so data-binding layouts pass their root to ViewDataBinding.
 */
public abstract class BaseViewBinding extends androidx.databinding.ViewDataBinding {
    public BaseViewBinding(View root) {
        super((Object) null, root, 0);
    }

    // The views of a data-binding layout by their index in viewsWithIds, for the app's DataBinderMapperImpl.
    public static Object[] mapViews(DataBindingComponent component, View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(component, root, numBindings, null, viewsWithIds);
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
