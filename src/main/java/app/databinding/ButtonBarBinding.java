/*
 * Wraps an already inflated layout root in a ViewBinding for one of two layouts, told apart by an
 * int variant. bindButtons checks that five Button children exist under a LinearLayout root and
 * yields variant 0. bindList checks for one RecyclerView under a FrameLayout root and yields
 * variant 1. Neither method keeps the children it finds, so callers can reach only the root
 * afterward. A missing child throws NullPointerException naming its resource.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding implements ViewBinding {
    /**
     * Selects the cast in getRoot: 0 means the root is a LinearLayout, and any other value means a
     * FrameLayout.
     */
    public final int variant;

    public final ViewGroup root;

    public ButtonBarBinding(ViewGroup root, int variant) {
        this.variant = variant;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        // The cast only checks the runtime type, and the same root object is returned either way.
        // A variant that does not match the root's class throws ClassCastException here.
        switch (variant) {
            case 0: {
                ViewGroup rootView = this.root;
                return (LinearLayout) rootView;
            }
            default: {
                ViewGroup rootView = this.root;
                return (FrameLayout) rootView;
            }
        }
    }

    public static ButtonBarBinding bindButtons(View view) {
        int id = 2131427550;
        // findChildViewById searches the view's descendants. Each required ID is checked in turn,
        // so the first absent one stops binding, and the message carries its resource name from
        // getResourceName.
        if (((Button) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427659;
        if (((Button) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131427840;
        if (((Button) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast sits between the checks. A root that is not a LinearLayout throws
        // ClassCastException only after the first three buttons are found.
        LinearLayout rootView = (LinearLayout) view;
        id = 2131429036;
        if (((Button) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131429039;
        if (((Button) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Variant 0 pairs with the LinearLayout cast in getRoot.
        return new ButtonBarBinding(rootView, 0);
    }

    public static ButtonBarBinding bindList(View view) {
        int id = 2131428816;
        if (((RecyclerView) ViewBindings.findChildViewById(view, id)) == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Cast only after the RecyclerView is found. Variant 1 sends getRoot to its FrameLayout
        // branch.
        FrameLayout rootView = (FrameLayout) view;
        return new ButtonBarBinding(rootView, 1);
    }
}
