package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding for a labelled input field; only the root and the input are kept.
 */
public final class WellsiteFieldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final WellsiteEditText fieldEdit;

    // The phone number pop-up's buttons (R.layout.wellsite_field); null when built from the
    // labelled-field constructor.
    public Button fieldSubmitBtn;

    public Button fieldLaterBtn;

    public Button fieldPostponeBtn;

    /**
     * The label, icon and error views are required parameters but are dropped; only the root and
     * input remain reachable.
     */
    public WellsiteFieldBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView fieldLabel, @NonNull ImageView fieldIcon,
            @NonNull TextView fieldError, @NonNull WellsiteEditText fieldEdit) {
        this.rootLayout = rootLayout;
        this.fieldEdit = fieldEdit;
    }

    /**
     * Inflates the phone number pop-up: the input and its submit, later and postpone buttons.
     */
    @NonNull
    public static WellsiteFieldBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.wellsite_field, null, false);
        WellsiteFieldBinding binding = new WellsiteFieldBinding((ConstraintLayout) root,
                root.findViewById(R.id.field_label), root.findViewById(R.id.field_icon),
                root.findViewById(R.id.field_error), root.findViewById(R.id.field_edit));
        binding.fieldSubmitBtn = root.findViewById(R.id.field_submit_btn);
        binding.fieldLaterBtn = root.findViewById(R.id.field_later_btn);
        binding.fieldPostponeBtn = root.findViewById(R.id.field_postpone_btn);
        return binding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
