/*
 * Binds the sheet shown for a favorite sent in the chat: a layer label, a value text, and two
 * cards, one normal and one show-only. inflate produces the view tree and bind resolves the four
 * ids in that order, building the object only when each is found. The cards are held as plain
 * View, so the layout may use any widget class for them, while the two texts must be TextViews.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout chat_favorite_clicked_fragment: the sheet of a favorite sent in the chat.
 */
public final class ChatFavoriteClickedFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView layerLabel;

    public final TextView normalValue;

    /**
     * Plain View, as is showOnlyCard, so only View methods such as visibility and click handling
     * are reachable without a cast.
     */
    public final View normalCard;

    public final View showOnlyCard;

    /**
     * Private, so bind is the only caller, and it passes only views it has found.
     */
    private ChatFavoriteClickedFragmentBinding(ConstraintLayout rootView, TextView layerLabel, TextView normalValue, View normalCard, View showOnlyCard) {
        this.rootView = rootView;
        this.layerLabel = layerLabel;
        this.normalValue = normalValue;
        this.normalCard = normalCard;
        this.showOnlyCard = showOnlyCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatFavoriteClickedFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflater; a true flag with a null parent
     * throws NullPointerException at addView.
     */
    public static ChatFavoriteClickedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_favorite_clicked_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static ChatFavoriteClickedFragmentBinding bind(View rootView) {
        // Set before each lookup and never after a failure, so at a break it holds the id that was
        // not found.
        int id;
        missingId: {
            id = R.id.layer_label;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself. A layer_label view that is not a TextView throws ClassCastException here
            // rather than reaching the null check.
            TextView layerLabel = ViewBindings.findChildViewById(rootView, id);
            if (layerLabel == null) {
                break missingId;
            }

            id = R.id.normal_value;
            TextView normalValue = ViewBindings.findChildViewById(rootView, id);
            if (normalValue == null) {
                break missingId;
            }

            id = R.id.normal_card;
            View normalCard = ViewBindings.findChildViewById(rootView, id);
            if (normalCard == null) {
                break missingId;
            }

            id = R.id.show_only_card;
            View showOnlyCard = ViewBindings.findChildViewById(rootView, id);
            if (showOnlyCard == null) {
                break missingId;
            }

            // Reached only after all four lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ChatFavoriteClickedFragmentBinding((ConstraintLayout) rootView, layerLabel, normalValue, normalCard, showOnlyCard);
        }
        // For example, if normal_value and show_only_card are both missing, the chain stops at
        // normal_value, so the message ends in id/normal_value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
