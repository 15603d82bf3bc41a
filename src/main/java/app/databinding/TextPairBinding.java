/*
 * Binds several small text layouts under one ViewBinding type. Each factory inflates its layout
 * without a parent, or takes an existing root, and looks up its TextViews in a fixed order. A
 * missing view stops the factory with a NullPointerException naming that id's resource entry. On
 * success the factory keeps the root, two texts as pairTextTitle and pairTextSubTitle, and a
 * variant from 0 to 5. Some factories also fill the mutable option fields, at times pointing two
 * fields at the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

public final class TextPairBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * bind sets 0, inflateHeader 1, inflateItem 2, inflateFooter 3, inflateDetail 4 and inflate 5.
     */
    public final int variant;

    /**
     * Sets the four final fields only. The option fields start null and are filled, if at all, by
     * the factory after construction.
     */
    public TextPairBinding(ConstraintLayout rootView, TextView pairTextTitle,
            TextView pairTextSubTitle, int variant) {
            this.variant = variant;
        this.rootView = rootView;
        this.pairTextTitle = pairTextTitle;
        this.pairTextSubTitle = pairTextSubTitle;
        }

    /**
     * Which view this holds depends on the factory. In inflateFooter it is the second of the four
     * texts found.
     */
    public final TextView pairTextTitle;

    public final TextView pairTextSubTitle;

    // The option texts of the two-option dialogs: set by inflate (both pairs name the same two
    // views), inflateItem (cancel and confirm) and inflateFooter; null in the other variants.
    public TextView firstText;

    public TextView secondText;

    public TextView vFirstText;

    public TextView vSecondText;

    public TextView cancelButton;

    public TextView confirmButton;

    /**
     * Variant 5: a dialog of two option texts, inflated without a parent.
     */
    public static TextPairBinding inflate(LayoutInflater inflater) {
        // A null parent and attachToRoot false return the dialog root unattached, with no layout
        // params from a parent.
        View root = inflater.inflate(R.layout.two_options_dialog, null, false);
        int id;
        missing:
        {
            TextView firstText = (TextView) ViewBindings.findChildViewById(root, R.id.first_text);
            if (firstText == null) {id = R.id.first_text; break missing;}

            TextView secondText = (TextView) ViewBindings.findChildViewById(root, R.id.second_text);
            if (secondText == null) {id = R.id.second_text; break missing;}

            TextPairBinding binding = new TextPairBinding((ConstraintLayout) root, firstText, secondText, 5);
            // The chained assignment points both names at the same view. Example: setting text
            // through vFirstText changes what firstText shows.
            binding.firstText = binding.vFirstText = firstText;
            binding.secondText = binding.vSecondText = secondText;
            return binding;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TextPairBinding inflateHeader(LayoutInflater inflater) {
        // Requires three texts but keeps only the first two. The third is checked for presence and
        // then dropped.
        View root = inflater.inflate(2131624208, null, false);
        int id;
        missing:
        {
            TextView pairTextTitle = (TextView) ViewBindings.findChildViewById(root, 2131428546);
            if (pairTextTitle == null) {id = 2131428546; break missing;}

            TextView pairTextSubTitle = (TextView) ViewBindings.findChildViewById(root, 2131428547);
            if (pairTextSubTitle == null) {id = 2131428547; break missing;}

            TextView extraText = (TextView) ViewBindings.findChildViewById(root, 2131428548);
            if (extraText == null) {id = 2131428548; break missing;}

            return new TextPairBinding((ConstraintLayout) root, pairTextTitle, pairTextSubTitle, 1);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 2: the third text is kept only as confirmButton.
     */
    public static TextPairBinding inflateItem(LayoutInflater inflater) {
        View root = inflater.inflate(2131624209, null, false);
        int id;
        missing:
        {
            TextView pairTextTitle = (TextView) ViewBindings.findChildViewById(root, 2131428549);
            if (pairTextTitle == null) {id = 2131428549; break missing;}

            TextView pairTextSubTitle = (TextView) ViewBindings.findChildViewById(root, 2131428550);
            if (pairTextSubTitle == null) {id = 2131428550; break missing;}

            TextView extraText = (TextView) ViewBindings.findChildViewById(root, 2131428551);
            if (extraText == null) {id = 2131428551; break missing;}

            TextPairBinding binding = new TextPairBinding((ConstraintLayout) root, pairTextTitle, pairTextSubTitle, 2);
            // cancelButton and pairTextSubTitle name the same view. confirmButton is the third
            // text, which no final field holds.
            binding.cancelButton = pairTextSubTitle;
            binding.confirmButton = extraText;
            return binding;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TextPairBinding inflateFooter(LayoutInflater inflater) {
        // Looks up 2131428551, the same id inflateItem uses for its third text, as the first of
        // four texts. That view is kept in no field.
        View root = inflater.inflate(2131624210, null, false);
        int id;
        missing:
        {
            TextView leadingText = (TextView) ViewBindings.findChildViewById(root, 2131428551);
            if (leadingText == null) {id = 2131428551; break missing;}

            TextView pairTextTitle = (TextView) ViewBindings.findChildViewById(root, 2131428552);
            if (pairTextTitle == null) {id = 2131428552; break missing;}

            TextView pairTextSubTitle = (TextView) ViewBindings.findChildViewById(root, 2131428553);
            if (pairTextSubTitle == null) {id = 2131428553; break missing;}

            TextView extraText = (TextView) ViewBindings.findChildViewById(root, 2131428554);
            if (extraText == null) {id = 2131428554; break missing;}

            TextPairBinding binding = new TextPairBinding((ConstraintLayout) root, pairTextTitle, pairTextSubTitle, 3);
            // firstText is the same view as pairTextSubTitle, and secondText is the fourth text.
            binding.firstText = pairTextSubTitle;
            binding.secondText = extraText;
            return binding;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 4: the middle text sits between title and subtitle in the lookup order and is only
     * checked, not kept.
     */
    public static TextPairBinding inflateDetail(LayoutInflater inflater) {
        View root = inflater.inflate(2131624226, null, false);
        int id;
        missing:
        {
            TextView pairTextTitle = (TextView) ViewBindings.findChildViewById(root, 2131428624);
            if (pairTextTitle == null) {id = 2131428624; break missing;}

            TextView middleText = (TextView) ViewBindings.findChildViewById(root, 2131428625);
            if (middleText == null) {id = 2131428625; break missing;}

            TextView pairTextSubTitle = (TextView) ViewBindings.findChildViewById(root, 2131428626);
            if (pairTextSubTitle == null) {id = 2131428626; break missing;}

            return new TextPairBinding((ConstraintLayout) root, pairTextTitle, pairTextSubTitle, 4);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The only factory here that binds an existing root instead of inflating one.
     */
    public static TextPairBinding bind(View rootView) {
        int id;
        missing:
        {
                TextView pairTextTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131429280);
                if (pairTextTitle == null) {id = 2131429280; break missing;}


                TextView pairTextSubTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131429338);
                if (pairTextSubTitle == null) {id = 2131429338; break missing;}


                TextPairBinding binding = new TextPairBinding((ConstraintLayout) rootView, pairTextTitle,
                        pairTextSubTitle, 0);
                // The jobs list's filter chips read their two texts as firstText and secondText.
                binding.firstText = pairTextTitle;
                // The second text is reachable both as secondText and as pairTextSubTitle.
                binding.secondText = pairTextSubTitle;
                return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Each case, and default, returns rootView.
        switch (variant) {
            case 0: return rootView;
            case 1: return rootView;
            case 2: return rootView;
            case 3: return rootView;

            default: return rootView;
        }
    }
}
