package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout chat_loading, included in chat: the upload's progress controls, a bar and
 * the line that describes the upload or its error.
 */
public final class ChatLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout progressControls;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView attachDescription;

    private ChatLoadingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.progressControls = rootView;
        this.progressBar = find(rootView, R.id.progress_bar);
        this.attachDescription = find(rootView, R.id.attach_description);
    }

    // Every view is required; the first missing one is reported by its resource name.
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatLoadingBinding bind(@NonNull View rootView) {
        return new ChatLoadingBinding((LinearLayout) rootView);
    }
}
