package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
        this.progressBar = MapBinding.require(rootView, R.id.progress_bar);
        this.attachDescription = MapBinding.require(rootView, R.id.attach_description);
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
