/*
 * Inflates or wraps the chat_attach_folder_fragment layout and resolves its logo, text and two
 * buttons into final fields, so callers reach views through this object instead of looking them
 * up. inflate builds the view tree and hands it to bind, which checks each required id in turn and
 * builds the object only once all four are found. The layout root must be a ConstraintLayout,
 * since bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout chat_attach_folder_fragment: the attach folder sheet of the chat.
 */
public final class ChatAttachFolderFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivLogo;

    public final TextView tvText;

    public final Button btnAttach;

    public final Button btnCancel;

    /**
     * Private, so bind is the only place instances are made, and it calls this only after every
     * lookup returned a view.
     */
    private ChatAttachFolderFragmentBinding(ConstraintLayout rootView, ImageView ivLogo, TextView tvText, Button btnAttach, Button btnCancel) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvText = tvText;
        this.btnAttach = btnAttach;
        this.btnCancel = btnCancel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not applied and the view is
     * not attached.
     */
    public static ChatAttachFolderFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatAttachFolderFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can build layout params; attaching is
        // done by addView below, and a true flag with a null parent throws NullPointerException
        // there.
        View root = inflater.inflate(R.layout.chat_attach_folder_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static ChatAttachFolderFragmentBinding bind(View rootView) {
        // id always holds the id last tried, so a break leaves the missing one in place for the
        // message below.
        int id;
        missingId: {
            id = R.id.iv_logo;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself. Its result type comes from the variable, so a view of another class throws
            // ClassCastException here instead of reaching the null branch.
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.btn_attach;
            Button btnAttach = ViewBindings.findChildViewById(rootView, id);
            if (btnAttach == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ChatAttachFolderFragmentBinding((ConstraintLayout) rootView, ivLogo, tvText, btnAttach, btnCancel);
        }
        // getResourceName gives the full name, package:type/entry, so a missing cancel button
        // yields a message ending in id/btn_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
