/*
 * Holds the inflated record-name popup's root and its two child views, so callers reach them as
 * fields instead of looking them up. The private constructor leaves inflate as the only way to
 * build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding for R.layout.record_name_popup: the message about naming a recording and its close
 * button.
 */
public final class RecordNamePopupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCloseButton;

    @NonNull
    public final TextView txtTopMessage;

    private RecordNamePopupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCloseButton,
            @NonNull TextView txtTopMessage) {
        this.rootView = rootView;
        this.btnCloseButton = btnCloseButton;
        this.txtTopMessage = txtTopMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordNamePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root to a
        // window or dialog itself.
        View root = inflater.inflate(R.layout.record_name_popup, null, false);
        // The cast expects the layout's root to be a ConstraintLayout; a view whose id is absent
        // from the layout comes back null despite the @NonNull fields.
        return new RecordNamePopupBinding((ConstraintLayout) root,
                root.findViewById(R.id.btn_close_button), root.findViewById(R.id.txt_top_message));
    }
}
