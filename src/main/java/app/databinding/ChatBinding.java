/*
 * Binds the chat layout by resolving every required view with MapBinding.require inside the
 * constructor, instead of a checked lookup chain in bind. bind does nothing but cast the root and
 * call the constructor, and inflate feeds it a freshly inflated tree. messageList and messageInput
 * are not separate lookups: they hold the same objects as recyclerView and chatInput.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout chat: the chat thread's message list with its scroll-down arrow, the
 * message input with its clear and send buttons, the upload progress bar, the navigation tab and
 * the other-options button. The list and the input are also read under the names messageList and
 * messageInput.
 */
public final class ChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final View clArrowDown;
    @NonNull
    public final ImageView ivOther;
    @NonNull
    public final EditText chatInput;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final View clearButton;
    @NonNull
    public final View btnSend;
    @NonNull
    public final View navigationTab;
    @NonNull
    public final ProgressBar uploadProgressBar;

    private ChatBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // Views are resolved in this order; what happens when an id is absent depends entirely on
        // MapBinding.require.
        this.recyclerView = MapBinding.require(rootView, R.id.recycler_view);
        // The same reference, not a second lookup, so an adapter or listener set through either
        // name acts on the one list.
        this.messageList = this.recyclerView;
        this.clArrowDown = MapBinding.require(rootView, R.id.cl_arrow_down);
        this.ivOther = MapBinding.require(rootView, R.id.iv_other);
        this.chatInput = MapBinding.require(rootView, R.id.chat_input);
        // An alias of chatInput: text typed there is the text read through messageInput, and a
        // listener added through either name is added to the same view.
        this.messageInput = this.chatInput;
        this.clearButton = MapBinding.require(rootView, R.id.clear_button);
        this.btnSend = MapBinding.require(rootView, R.id.btn_send);
        this.navigationTab = MapBinding.require(rootView, R.id.navigation_tab);
        this.uploadProgressBar = MapBinding.require(rootView, R.id.upload_progress_bar);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout params; attaching is done by addView, and a
        // true flag with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatBinding bind(@NonNull View rootView) {
        // The cast is unchecked, so a root that is not a ConstraintLayout throws
        // ClassCastException before any view is resolved.
        return new ChatBinding((ConstraintLayout) rootView);
    }
}
