/*
 * One class serves several layouts, told apart by variant, and stores their children in three
 * generic View slots: toolbar, list and searchField. inflate builds variant 1 from the
 * folder_favorites layout, with a RecyclerView, a WellsiteEditText and a DefaultToolbar. bind
 * builds variant 4 from a LinearLayout root holding three WellsiteEditText inputs and two buttons,
 * and stores the inputs both in the shared slots and in the named pop-up fields. getRoot casts the
 * root to ConstraintLayout for variants 0 to 3 and to LinearLayout otherwise.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

public final class ConstraintBinding implements ViewBinding {
    /**
     * Chooses which layout the slots describe: 1 comes from inflate, 4 from bind, and any other
     * value only through the general constructor.
     */
    public final int variant;

    public final ViewGroup root;

    /**
     * In variant 1, list is the RecyclerView, searchField the search input and toolbar the
     * DefaultToolbar. In variant 4, toolbar, list and searchField hold the first name, last name
     * and phone inputs.
     */
    public final View list;

    public final View searchField;

    public final View toolbar;

    // Variant 4 as the user info pop-up (R.layout.constraint, through bind) names its views.
    public WellsiteEditText popUpFillFirstNameAddressInput;

    public WellsiteEditText popUpFillLastNameAddressInput;

    public WellsiteEditText popUpFillPhoneNumberInput;

    /**
     * Set only by bind; these stay null in every other variant, as do the three input fields
     * above.
     */
    public Button popUpFillUserInfoConfirmButton;

    public Button popUpFillUserInfoCancelButton;

    /**
     * Variant 1 constructor used by inflate; the pop-up fields stay null.
     */
    public ConstraintBinding(ConstraintLayout root, RecyclerView list,
            WellsiteEditText searchField, DefaultToolbar toolbar) {
        this.variant = 1;
        this.root = root;
        this.list = list;
        this.searchField = searchField;
        this.toolbar = toolbar;
    }

    /**
     * General form: the caller supplies the variant, which must match the root's class as getRoot
     * casts it. The parameter order here is toolbar, list, searchField, which differs from the
     * variant 1 constructor.
     */
    public ConstraintBinding(ConstraintLayout root, View toolbar, View list,
            View searchField, int variant) {
        this.variant = variant;
        this.root = root;
        this.toolbar = toolbar;
        this.list = list;
        this.searchField = searchField;
    }

    /**
     * Variant 4 constructor: the three inputs go into toolbar, list and searchField in that order.
     * The two Button arguments are not stored, so bind assigns the button fields itself.
     */
    public ConstraintBinding(LinearLayout root, WellsiteEditText appbarLayout,
            WellsiteEditText appbarLayout2, WellsiteEditText cardView, Button text,
            Button questionText) {
        this.variant = 4;
        this.root = root;
        this.toolbar = appbarLayout;
        this.list = appbarLayout2;
        this.searchField = cardView;
    }

    // Variant 4, the account details form: its names for the three inputs.
    public View getFirstNameInput() {
        // Returns the toolbar slot, which holds a DefaultToolbar in variant 1 rather than an
        // input.
        return this.toolbar;
    }

    public View getLastNameInput() {
        return this.list;
    }

    public View getPhoneInput() {
        return this.searchField;
    }

    /**
     * Inflates the folder list screen (variant 1): a toolbar, a search field and the list.
     */
    public static ConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding the view by hand takes layout params
        // from parent, while the returned root stays the inflated view itself. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.folder_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // The labeled block sends every missing child to one throw. Because id holds the last ID
        // tried, the message names the first child not found.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(root, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.search_field;
            WellsiteEditText searchField = ViewBindings.findChildViewById(root, id);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.toolbar;
            DefaultToolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after all three children are found.
            return new ConstraintBinding((ConstraintLayout) root, list, searchField, toolbar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Binds the user info pop-up (variant 4): the names and phone inputs and its two buttons.
     */
    public static ConstraintBinding bind(View rootView) {
        // Uses findViewById rather than the checked lookup, so a missing child yields null instead
        // of an exception. A view of the wrong type fails with ClassCastException at this call,
        // because the parameters are typed.
        ConstraintBinding binding = new ConstraintBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.pop_up_fill_first_name_address_input),
                rootView.findViewById(R.id.pop_up_fill_last_name_address_input),
                rootView.findViewById(R.id.pop_up_fill_phone_number_input),
                rootView.findViewById(R.id.pop_up_fill_user_info_confirm_button),
                rootView.findViewById(R.id.pop_up_fill_user_info_cancel_button));
        // The input fields alias the shared slots, so getFirstNameInput and
        // popUpFillFirstNameAddressInput return the same view.
        binding.popUpFillFirstNameAddressInput = (WellsiteEditText) binding.toolbar;
        binding.popUpFillLastNameAddressInput = (WellsiteEditText) binding.list;
        binding.popUpFillPhoneNumberInput = (WellsiteEditText) binding.searchField;
        binding.popUpFillUserInfoConfirmButton = rootView.findViewById(R.id.pop_up_fill_user_info_confirm_button);
        binding.popUpFillUserInfoCancelButton = rootView.findViewById(R.id.pop_up_fill_user_info_cancel_button);
        return binding;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0: {
                ViewGroup rootView = this.root;
                return (ConstraintLayout) rootView;
            }
            case 1: {
                ViewGroup rootView = this.root;
                return (ConstraintLayout) rootView;
            }
            case 2: {
                ViewGroup rootView = this.root;
                return (ConstraintLayout) rootView;
            }
            case 3: {
                ViewGroup rootView = this.root;
                return (ConstraintLayout) rootView;
            }
            default: {
                ViewGroup rootView = this.root;
                return (LinearLayout) rootView;
            }
        }
    }
}
