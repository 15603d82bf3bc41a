/*
 * Binds the sheet shown for a pin sent in the chat: a drag handle, an add-to-my-pins control and a
 * go-to-location control, all held as plain View. bind resolves the three ids in that order and
 * builds the object only when each is found; inflate produces the tree and passes it to bind.
 * Because every field is a View, the layout may use any widget class for these controls.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout chat_pin_clicked_fragment: the sheet of a pin sent in the chat.
 */
public final class ChatPinClickedFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Plain View, like the other two controls, so callers reach only View methods such as
     * setOnClickListener without a cast.
     */
    public final View bottomSheetDragHandle;

    public final View chatPinAddToMyPins;

    public final View goToLocationChatMessage;

    private ChatPinClickedFragmentBinding(ConstraintLayout rootView, View bottomSheetDragHandle, View chatPinAddToMyPins, View goToLocationChatMessage) {
        this.rootView = rootView;
        this.bottomSheetDragHandle = bottomSheetDragHandle;
        this.chatPinAddToMyPins = chatPinAddToMyPins;
        this.goToLocationChatMessage = goToLocationChatMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatPinClickedFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; a true flag with a null parent throws
     * NullPointerException at addView.
     */
    public static ChatPinClickedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_pin_clicked_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static ChatPinClickedFragmentBinding bind(View rootView) {
        // Set before each lookup and left unchanged at a break, so it names the missing view.
        int id;
        missingId: {
            id = R.id.bottom_sheet_drag_handle;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself. Since every target here is a View, no lookup can fail on type; only a null
            // result takes the break.
            View bottomSheetDragHandle = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetDragHandle == null) {
                break missingId;
            }

            id = R.id.chat_pin_add_to_my_pins;
            View chatPinAddToMyPins = ViewBindings.findChildViewById(rootView, id);
            if (chatPinAddToMyPins == null) {
                break missingId;
            }

            id = R.id.go_to_location_chat_message;
            View goToLocationChatMessage = ViewBindings.findChildViewById(rootView, id);
            if (goToLocationChatMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout,
            // even when all three views were found.
            return new ChatPinClickedFragmentBinding((ConstraintLayout) rootView, bottomSheetDragHandle, chatPinAddToMyPins, goToLocationChatMessage);
        }
        // For example, with chat_pin_add_to_my_pins missing, the message ends in
        // id/chat_pin_add_to_my_pins and go_to_location_chat_message is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
