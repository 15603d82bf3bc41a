/*
 * Keeps the five shared container views as final fields of an abstract base. A subclass binding
 * passes them up once through the constructor, and code can then reach them without knowing which
 * subclass it holds; the root goes on to BaseViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Shared base of the map and search screen bindings: the containers both layouts hold.
 */
public abstract class BaseScreenBinding extends BaseViewBinding {
    public final LinearLayout layoutButton;

    public final FrameLayout linearLayout;

    public final RelativeLayout relativeLayout;

    public final FrameLayout layoutBottom;

    public final FrameLayout includeStatusBar;

    /**
     * The fields are assigned as given; nothing here checks them for null.
     */
    public BaseScreenBinding(View root, LinearLayout layoutButton, FrameLayout linearLayout,
            RelativeLayout relativeLayout, FrameLayout layoutBottom, FrameLayout includeStatusBar) {
        super(root);
        this.layoutButton = layoutButton;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.layoutBottom = layoutBottom;
        this.includeStatusBar = includeStatusBar;
    }
}
