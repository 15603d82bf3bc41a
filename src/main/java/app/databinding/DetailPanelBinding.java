/*
 * Binds a data-binding layout with six view slots. The constructor maps the views through
 * viewIdMap, clears the root's tag, ties the root to this binding, sets one dirty bit and asks for
 * a rebind. executeBindings later clears the flags without writing to any view, so after the first
 * pass hasPendingBindings reports false. Every read and write of dirtyFlags in this file holds the
 * binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class DetailPanelBinding extends BaseViewBinding {
    /**
     * Maps a view id to its slot in the bindings array, filling slots 1 to 5. Slot 0 gets the
     * root, which the constructor casts to ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with all bits set (-1), so the binding counts as pending until the constructor
     * narrows the value to one bit.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(2131427699, 1);
        viewIdMap.put(2131428786, 2);
        viewIdMap.put(2131428787, 3);
        viewIdMap.put(2131428076, 4);
        viewIdMap.put(2131428077, 5);
    }

    public DetailPanelBinding(View root) {
        // 6 is the length of the bindings array: the root in slot 0 plus the five mapped views.
        this(root, mapBindings(null, root, 6, null, viewIdMap));
    }

    private DetailPanelBinding(View root, Object[] bindings) {
        super(root);
        ImageButton checkmarkButton = (ImageButton) bindings[1];
        Button yesButton = (Button) bindings[4];
        Button noButton = (Button) bindings[5];
        ImageView selectAllImage = (ImageView) bindings[2];
        TextView skippedText = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding as the root view's tag, so the view can lead back to its binding.
        setRootTag(root);
        // Marks the bindings dirty so the first pass runs.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }

        // Schedules executeBindings. Until that runs, hasPendingBindings stays true.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because this layout binds no variables.
            dirtyFlags = 0x0L;
        }
        
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from the constructor or from the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
