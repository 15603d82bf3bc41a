/*
 * Gives typed access to the refer-a-friend pop-up's root, close icon and share button. inflate
 * inflates the layout detached, attaches it to parent on request and passes the root to bind. bind
 * requires both children and a LinearLayout root, and otherwise throws before any holder is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout dialog_refer_a_friend: the refer-a-friend pop-up, its close icon and
 * share button.
 */
public final class DialogReferAFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final Button button;

    private DialogReferAFriendBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewClose, @NonNull Button button) {
        this.rootView = rootView;
        this.imageViewClose = imageViewClose;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReferAFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReferAFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, supplies only layout params, and inflate returns the pop-up
        // root; attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_refer_a_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReferAFriendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The block is left at the first failed lookup, so with both views absent the
            // exception names image_view_close, not button.
            id = R.id.image_view_close;
            ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new DialogReferAFriendBinding((LinearLayout) rootView, imageViewClose, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
