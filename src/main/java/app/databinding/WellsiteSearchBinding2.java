/*
 * Binds a ConstraintLayout that holds three WellsiteEditText inputs, two buttons, a text view and
 * a RecyclerView. inflate builds the tree and optionally attaches it, then checks eight views in a
 * fixed order and passes seven of them to the constructor, which only stores them. The eighth, a
 * TextView under its own id, is required but kept in no field, so it only decides whether binding
 * succeeds. Any missing view ends in a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding for a layout with three inputs, two buttons and a result list.
 */
public final class WellsiteSearchBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final WellsiteEditText nameEdit;

    @NonNull
    public final WellsiteEditText emailEdit;

    @NonNull
    public final WellsiteEditText phoneEdit;

    @NonNull
    public final Button searchButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final Button clearButton;

    /**
     * Performs no checks; inflate guarantees the views are non-null, and a direct caller takes
     * that on.
     */
    public WellsiteSearchBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull WellsiteEditText nameEdit, @NonNull WellsiteEditText emailEdit,
            @NonNull WellsiteEditText phoneEdit, @NonNull Button searchButton,
            @NonNull TextView emptyText, @NonNull RecyclerView resultsList,
            @NonNull Button clearButton) {
        this.rootLayout = rootLayout;
        this.nameEdit = nameEdit;
        this.emailEdit = emailEdit;
        this.phoneEdit = phoneEdit;
        this.searchButton = searchButton;
        this.emptyText = emptyText;
        this.resultsList = resultsList;
        this.clearButton = clearButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WellsiteSearchBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the layout root; parent only supplies layout
        // params.
        View root = inflater.inflate(2131624181, parent, false);
        // Attaching comes before the lookups, so a missing view throws after the tree is already
        // in parent; passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Labeled block: any failed lookup breaks to the throw below, and the id set just before
        // it names the missing view.
        missingId: {
        id = 2131428373;
        // The typed assignment casts the result, so a view of another class under this id throws
        // ClassCastException rather than the missing-view error.
        WellsiteEditText nameEdit = ViewBindings.findChildViewById(root, id);
        if (nameEdit == null) {
            break missingId;
        }

        id = 2131428374;
        WellsiteEditText emailEdit = ViewBindings.findChildViewById(root, id);
        if (emailEdit == null) {
            break missingId;
        }

        id = 2131428375;
        WellsiteEditText phoneEdit = ViewBindings.findChildViewById(root, id);
        if (phoneEdit == null) {
            break missingId;
        }

        id = 2131428376;
        Button searchButton = ViewBindings.findChildViewById(root, id);
        if (searchButton == null) {
            break missingId;
        }

        id = 2131428377;
        TextView emptyText = ViewBindings.findChildViewById(root, id);
        if (emptyText == null) {
            break missingId;
        }

        id = 2131428385;
        // Nothing here sets this RecyclerView's adapter or layout manager.
        RecyclerView resultsList = ViewBindings.findChildViewById(root, id);
        if (resultsList == null) {
            break missingId;
        }

        id = 2131428386;
        Button clearButton = ViewBindings.findChildViewById(root, id);
        if (clearButton == null) {
            break missingId;
        }

        id = 2131428388;
        // Looked up and null-checked into a local that is then dropped, so this view is required
        // but cannot be reached from the binding.
        TextView wellsiteBanner = ViewBindings.findChildViewById(root, id);
        if (wellsiteBanner == null) {
            break missingId;
        }

        // Passes seven views; the root cast requires the layout's top view to be a
        // ConstraintLayout.
        return new WellsiteSearchBinding2((ConstraintLayout) root, nameEdit, emailEdit, phoneEdit,
                searchButton, emptyText, resultsList, clearButton);
        }
        // getResourceName gives the package:type/entry name of the missing id for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
