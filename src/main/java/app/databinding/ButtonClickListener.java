/*
 * Holds the layout's root and nine views, fixed at construction: a title text, a list, an input
 * field, two nested bindings (search panel and title), a linear layout, a text, a button and an
 * image. Being abstract, it is only built through a subclass constructor, which must pass every
 * view in this parameter order; nothing here checks any of them for null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * Base of ContentBinding: keeps the views and the nested search panel and title bindings that the
 * layout holds.
 */
public abstract class ButtonClickListener extends BaseViewBinding {
    public final TextView titleText;

    public final RecyclerView recyclerView;

    public final WellsiteEditText editText;

    public final SearchPanelBinding searchPanel;

    public final TitleBinding titleBinding;

    public final LinearLayout layout;

    public final TextView textView;

    public final Button button;

    public final ImageView imageView;

    public ButtonClickListener(View root, TextView titleText, RecyclerView recyclerView,
            WellsiteEditText editText, SearchPanelBinding searchPanel, TitleBinding titleBinding,
            LinearLayout layout, TextView textView, Button button, ImageView imageView) {
        // The root goes to BaseViewBinding and is not kept in a field of this class; the views are
        // stored only after that call.
        super(root);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.editText = editText;
        this.searchPanel = searchPanel;
        this.titleBinding = titleBinding;
        this.layout = layout;
        this.textView = textView;
        this.button = button;
        this.imageView = imageView;
    }
}
