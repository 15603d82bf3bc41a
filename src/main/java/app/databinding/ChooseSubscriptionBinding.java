package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alsatra.wellsitenavigatorusa.common.widgets.ChooseSubscriptionToolbar;

/**
 * View binding for the subscription choice screen.
 */
public final class ChooseSubscriptionBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView add;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final TextView advance;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final ConstraintLayout bgLayout;

    @NonNull
    public final TextView bestValue;

    @NonNull
    public final TextView bg1;

    @NonNull
    public final TextView bg2;

    @NonNull
    public final TextView bg3;

    @NonNull
    public final TextView bg4;

    @NonNull
    public final TextView bg5;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView check1;

    @NonNull
    public final ImageView check1Dup;

    @NonNull
    public final ImageView check2;

    @NonNull
    public final TextView disc;

    @NonNull
    public final TextView fedDisc;

    @NonNull
    public final ChooseSubscriptionToolbar toolbar;

    @NonNull
    public final TextView footerLink;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView headerClose;

    @NonNull
    public final ImageView hela;

    @NonNull
    public final TextView helper;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ConstraintLayout layOne;

    @NonNull
    public final TextView mid;

    @NonNull
    public final TextView mostPopular;

    @NonNull
    public final TextView off;

    @NonNull
    public final TextView percentage;

    @NonNull
    public final TextView persentage;

    @NonNull
    public final TextView persentage2;

    @NonNull
    public final TextView planText;

    @NonNull
    public final Button purchasePlan;

    @NonNull
    public final View rec;

    @NonNull
    public final View rec2;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ConstraintLayout ther;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView trial;

    /**
     * All forty views are stored as given; the constructor checks none of them, so the non-null
     * rule holds only when built through inflate.
     */
    public ChooseSubscriptionBinding(@NonNull ScrollView rootView, @NonNull TextView add,
            @NonNull ImageView bg, @NonNull TextView advance, @NonNull ImageView bgImage,
            @NonNull ConstraintLayout bgLayout, @NonNull TextView bestValue,
            @NonNull TextView bg1, @NonNull TextView bg2, @NonNull TextView bg3,
            @NonNull TextView bg4, @NonNull TextView bg5, @NonNull TextView priceText,
            @NonNull ImageView check1, @NonNull ImageView check1Dup, @NonNull ImageView check2,
            @NonNull TextView disc, @NonNull TextView fedDisc,
            @NonNull ChooseSubscriptionToolbar toolbar, @NonNull TextView footerLink,
            @NonNull TextView header, @NonNull TextView headerClose, @NonNull ImageView hela,
            @NonNull TextView helper, @NonNull ImageView imageView2,
            @NonNull ConstraintLayout layOne, @NonNull TextView mid, @NonNull TextView mostPopular,
            @NonNull TextView off, @NonNull TextView percentage, @NonNull TextView persentage,
            @NonNull TextView persentage2, @NonNull TextView planText,
            @NonNull Button purchasePlan, @NonNull View rec, @NonNull View rec2,
            @NonNull TabLayout tabLayout, @NonNull ConstraintLayout ther,
            @NonNull TextView title, @NonNull TextView trial) {
        // The root view is kept as scrollView and is what getRoot returns.
        this.scrollView = rootView;
        this.add = add;
        this.bg = bg;
        this.advance = advance;
        this.bgImage = bgImage;
        this.bgLayout = bgLayout;
        this.bestValue = bestValue;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.bg3 = bg3;
        this.bg4 = bg4;
        this.bg5 = bg5;
        this.priceText = priceText;
        this.check1 = check1;
        this.check1Dup = check1Dup;
        this.check2 = check2;
        this.disc = disc;
        this.fedDisc = fedDisc;
        this.toolbar = toolbar;
        this.footerLink = footerLink;
        this.header = header;
        this.headerClose = headerClose;
        this.hela = hela;
        this.helper = helper;
        this.imageView2 = imageView2;
        this.layOne = layOne;
        this.mid = mid;
        this.mostPopular = mostPopular;
        this.off = off;
        this.percentage = percentage;
        this.persentage = persentage;
        this.persentage2 = persentage2;
        this.planText = planText;
        this.purchasePlan = purchasePlan;
        this.rec = rec;
        this.rec2 = rec2;
        this.tabLayout = tabLayout;
        this.ther = ther;
        this.title = title;
        this.trial = trial;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scrollView;
    }

    @NonNull
    public static ChooseSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached so the cast and lookups below see the layout's own
        // tree; attaching, if asked, is done by hand right after.
        View root = inflater.inflate(2131623990, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Every lookup writes its ID into id before checking, so a break out of this block leaves
        // id naming the first missing view for the error message.
        missingId: {
        id = 2131427573;
        TextView add = ViewBindings.findChildViewById(root, id);
        if (add == null) {
            break missingId;
        }

        // This view is required to exist but is not kept; a layout without it still fails here
        // even though no field depends on it.
        id = 2131427574;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131427575;
        ImageView bg = ViewBindings.findChildViewById(root, id);
        if (bg == null) {
            break missingId;
        }

        id = 2131427576;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131427577;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131427578;
        TextView advance = ViewBindings.findChildViewById(root, id);
        if (advance == null) {
            break missingId;
        }

        id = 2131427579;
        ImageView bgImage = ViewBindings.findChildViewById(root, id);
        if (bgImage == null) {
            break missingId;
        }

        id = 2131427580;
        ConstraintLayout bgLayout = ViewBindings.findChildViewById(root, id);
        if (bgLayout == null) {
            break missingId;
        }

        id = 2131427686;
        TextView bestValue = ViewBindings.findChildViewById(root, id);
        if (bestValue == null) {
            break missingId;
        }

        id = 2131427731;
        TextView bg1 = ViewBindings.findChildViewById(root, id);
        if (bg1 == null) {
            break missingId;
        }

        id = 2131427789;
        TextView bg2 = ViewBindings.findChildViewById(root, id);
        if (bg2 == null) {
            break missingId;
        }

        id = 2131427790;
        TextView bg3 = ViewBindings.findChildViewById(root, id);
        if (bg3 == null) {
            break missingId;
        }

        id = 2131427791;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131427914;
        // Looked up with no cast, so only presence is checked for this ID, not its type.
        if (ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131427996;
        TextView bg4 = ViewBindings.findChildViewById(root, id);
        if (bg4 == null) {
            break missingId;
        }

        id = 2131428049;
        if (ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428051;
        TextView bg5 = ViewBindings.findChildViewById(root, id);
        if (bg5 == null) {
            break missingId;
        }

        id = 2131428052;
        TextView priceText = ViewBindings.findChildViewById(root, id);
        if (priceText == null) {
            break missingId;
        }

        id = 2131428053;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428064;
        ImageView check1 = ViewBindings.findChildViewById(root, id);
        if (check1 == null) {
            break missingId;
        }

        id = 2131428065;
        if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428067;
        ImageView check1Dup = ViewBindings.findChildViewById(root, id);
        if (check1Dup == null) {
            break missingId;
        }

        id = 2131428068;
        ImageView check2 = ViewBindings.findChildViewById(root, id);
        if (check2 == null) {
            break missingId;
        }

        id = 2131428106;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428140;
        TextView disc = ViewBindings.findChildViewById(root, id);
        if (disc == null) {
            break missingId;
        }

        id = 2131428174;
        TextView fedDisc = ViewBindings.findChildViewById(root, id);
        if (fedDisc == null) {
            break missingId;
        }

        id = 2131428208;
        ChooseSubscriptionToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar == null) {
            break missingId;
        }

        id = 2131428279;
        TextView footerLink = ViewBindings.findChildViewById(root, id);
        if (footerLink == null) {
            break missingId;
        }

        id = 2131428280;
        TextView header = ViewBindings.findChildViewById(root, id);
        if (header == null) {
            break missingId;
        }

        id = 2131428281;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428288;
        TextView headerClose = ViewBindings.findChildViewById(root, id);
        if (headerClose == null) {
            break missingId;
        }

        id = 2131428289;
        ImageView hela = ViewBindings.findChildViewById(root, id);
        if (hela == null) {
            break missingId;
        }

        id = 2131428290;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428291;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428292;
        TextView helper = ViewBindings.findChildViewById(root, id);
        if (helper == null) {
            break missingId;
        }

        id = 2131428293;
        ImageView imageView2 = ViewBindings.findChildViewById(root, id);
        if (imageView2 == null) {
            break missingId;
        }

        id = 2131428294;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428295;
        ConstraintLayout layOne = ViewBindings.findChildViewById(root, id);
        if (layOne == null) {
            break missingId;
        }

        id = 2131428296;
        TextView mid = ViewBindings.findChildViewById(root, id);
        if (mid == null) {
            break missingId;
        }

        id = 2131428692;
        TextView mostPopular = ViewBindings.findChildViewById(root, id);
        if (mostPopular == null) {
            break missingId;
        }

        id = 2131428693;
        TextView off = ViewBindings.findChildViewById(root, id);
        if (off == null) {
            break missingId;
        }

        id = 2131428694;
        TextView percentage = ViewBindings.findChildViewById(root, id);
        if (percentage == null) {
            break missingId;
        }

        id = 2131428695;
        TextView persentage = ViewBindings.findChildViewById(root, id);
        if (persentage == null) {
            break missingId;
        }

        id = 2131428699;
        // The pager is checked only for presence and is not stored in the binding.
        if ((ViewPager2) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428837;
        TextView persentage2 = ViewBindings.findChildViewById(root, id);
        if (persentage2 == null) {
            break missingId;
        }

        id = 2131428907;
        TextView planText = ViewBindings.findChildViewById(root, id);
        if (planText == null) {
            break missingId;
        }

        id = 2131428908;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131429180;
        Button purchasePlan = ViewBindings.findChildViewById(root, id);
        if (purchasePlan == null) {
            break missingId;
        }

        id = 2131429214;
        View rec = ViewBindings.findChildViewById(root, id);
        if (rec == null) {
            break missingId;
        }

        id = 2131429215;
        View rec2 = ViewBindings.findChildViewById(root, id);
        if (rec2 == null) {
            break missingId;
        }

        id = 2131429234;
        TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
        if (tabLayout == null) {
            break missingId;
        }

        id = 2131429279;
        ConstraintLayout ther = ViewBindings.findChildViewById(root, id);
        if (ther == null) {
            break missingId;
        }

        id = 2131429325;
        TextView title = ViewBindings.findChildViewById(root, id);
        if (title == null) {
            break missingId;
        }

        id = 2131429357;
        TextView trial = ViewBindings.findChildViewById(root, id);
        if (trial == null) {
            break missingId;
        }

        id = 2131429390;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        // The root is cast to ScrollView, so the layout's top element must be a ScrollView or this
        // throws ClassCastException after all lookups have passed.
        return new ChooseSubscriptionBinding((ScrollView) root, add, bg, advance, bgImage,
                bgLayout, bestValue, bg1, bg2, bg3, bg4, bg5, priceText, check1, check1Dup,
                check2, disc, fedDisc, toolbar, footerLink, header, headerClose, hela, helper,
                imageView2, layOne, mid, mostPopular, off, percentage, persentage, persentage2,
                planText, purchasePlan, rec, rec2, tabLayout, ther, title, trial);
        }
        // Reached only by a break above; getResourceName throws if id is not a known resource,
        // which would replace the intended message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
