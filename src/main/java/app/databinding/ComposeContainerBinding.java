/*
 * Inflates a layout whose root is a FrameLayout holding a ComposeView, and exposes both through
 * ViewBinding. inflateCompose inflates without attaching to the parent, so the caller must add
 * getRoot() to a hierarchy itself. A missing ComposeView child throws NullPointerException with
 * its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeContainerBinding implements ViewBinding {
    /**
     * Every branch of getRoot returns the same root, so this value only labels the instance;
     * inflateCompose sets it to 1.
     */
    public final int variant;

    public final FrameLayout root;

    public final ComposeView composeView;

    public ComposeContainerBinding(FrameLayout root, ComposeView composeView,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0: {
                FrameLayout rootView = this.root;
                return rootView;
            }
            case 1: {
                FrameLayout rootView = this.root;
                return rootView;
            }
            default: {
                FrameLayout rootView = this.root;
                return rootView;
            }
        }
    }

    public static ComposeContainerBinding inflateCompose(LayoutInflater inflater,
            ViewGroup parent) {
        // Passing parent with attachToRoot false lets the inflater take the parent's layout params
        // for the root without adding it. LayoutInflater also accepts a null parent.
        View root = inflater.inflate(2131624050, parent, false);
        int id = 2131427713;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(root, id);
        if (composeView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the ComposeView lookup succeeds.
        return new ComposeContainerBinding((FrameLayout) root, composeView, 1);
    }
}
