/*
 * Inflates the subscription choice layout and keeps typed references to its views, so screen code
 * can reach each view through a field instead of looking it up again. The static inflate method
 * builds the view tree and looks up every required view by resource id in a fixed order. It then
 * passes the views it found to the constructor, which only stores them. Several ids must exist but
 * get no field, so a layout that lacks one of them still fails to bind. When any lookup comes back
 * null, inflate stops at that view and throws with the resource name of its id, so a binding
 * exists only when every listed view was found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
    /**
     * The layout's root view, which getRoot returns; every other field holds a view found beneath
     * this root.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView planDescText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView planSubText;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView featureOneText;

    @NonNull
    public final TextView featureTwoText;

    @NonNull
    public final TextView featureFourText;

    @NonNull
    public final TextView featureFiveText;

    @NonNull
    public final TextView minutesText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView checkOneImage;

    @NonNull
    public final ImageView checkThreeImage;

    @NonNull
    public final ImageView checkTwoImage;

    @NonNull
    public final TextView disclaimerText;

    @NonNull
    public final TextView termsText;

    /**
     * Typed as the app's own toolbar widget, which was built during inflation, before inflate
     * looks it up.
     */
    @NonNull
    public final ChooseSubscriptionToolbar mainToolbar;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView manageText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ConstraintLayout planLayout;

    @NonNull
    public final TextView restoreText;

    @NonNull
    public final TextView saleText;

    @NonNull
    public final TextView promoText;

    @NonNull
    public final TextView planPriceText;

    @NonNull
    public final TextView legalText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView planTitleText;

    @NonNull
    public final Button subscribeButton;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    /**
     * No pager field sits next to this tab strip; inflate only checks that the ViewPager2 under
     * its own id exists.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView secondsText;

    @NonNull
    public final TextView periodText;

    /**
     * Stores each view as given and checks none of them. inflate is the path that guarantees no
     * argument is null, so a caller who uses this constructor directly takes over that guarantee.
     * The first parameter becomes scrollView.
     */
    public ChooseSubscriptionBinding(@NonNull ScrollView rootView, @NonNull TextView planDescText,
            @NonNull ImageView logoImage, @NonNull TextView planSubText, @NonNull ImageView closeImage,
            @NonNull ConstraintLayout headerLayout, @NonNull TextView noteText,
            @NonNull TextView featureOneText, @NonNull TextView featureTwoText, @NonNull TextView featureFourText,
            @NonNull TextView featureFiveText, @NonNull TextView minutesText, @NonNull TextView priceText,
            @NonNull ImageView checkOneImage, @NonNull ImageView checkThreeImage, @NonNull ImageView checkTwoImage,
            @NonNull TextView disclaimerText, @NonNull TextView termsText,
            @NonNull ChooseSubscriptionToolbar mainToolbar, @NonNull TextView footerText,
            @NonNull TextView titleText, @NonNull TextView cancelText, @NonNull ImageView iconImage,
            @NonNull TextView manageText, @NonNull ImageView badgeImage,
            @NonNull ConstraintLayout planLayout, @NonNull TextView restoreText, @NonNull TextView saleText,
            @NonNull TextView promoText, @NonNull TextView planPriceText, @NonNull TextView legalText,
            @NonNull TextView subtitleText, @NonNull TextView planTitleText,
            @NonNull Button subscribeButton, @NonNull View dividerTop, @NonNull View dividerBottom,
            @NonNull TabLayout tabLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull TextView secondsText, @NonNull TextView periodText) {
        // The root parameter is named rootView but is stored as scrollView, which is the field
        // getRoot returns.
        this.scrollView = rootView;
        this.planDescText = planDescText;
        this.logoImage = logoImage;
        this.planSubText = planSubText;
        this.closeImage = closeImage;
        this.headerLayout = headerLayout;
        this.noteText = noteText;
        this.featureOneText = featureOneText;
        this.featureTwoText = featureTwoText;
        this.featureFourText = featureFourText;
        this.featureFiveText = featureFiveText;
        this.minutesText = minutesText;
        this.priceText = priceText;
        this.checkOneImage = checkOneImage;
        this.checkThreeImage = checkThreeImage;
        this.checkTwoImage = checkTwoImage;
        this.disclaimerText = disclaimerText;
        this.termsText = termsText;
        this.mainToolbar = mainToolbar;
        this.footerText = footerText;
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.iconImage = iconImage;
        this.manageText = manageText;
        this.badgeImage = badgeImage;
        this.planLayout = planLayout;
        this.restoreText = restoreText;
        this.saleText = saleText;
        this.promoText = promoText;
        this.planPriceText = planPriceText;
        this.legalText = legalText;
        this.subtitleText = subtitleText;
        this.planTitleText = planTitleText;
        this.subscribeButton = subscribeButton;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.tabLayout = tabLayout;
        this.bottomLayout = bottomLayout;
        this.secondsText = secondsText;
        this.periodText = periodText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ScrollView root; after inflate with attachToParent true it is already a
        // child of parent.
        return scrollView;
    }

    /**
     * parent may be null only when attachToParent is false, because with true it is used directly
     * to add the root.
     */
    @NonNull
    public static ChooseSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes the call return the layout's own root rather than
        // parent, while a non-null parent still supplies layout params. Attaching is done by hand
        // in the next step.
        View root = inflater.inflate(2131623990, parent, false);
        // Adding happens before any lookup, so if a required view is then missing, the inflated
        // tree is already in parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        // Holds the id being checked. It is set before each lookup so that, after a break, it
        // names the view that was missing.
        int id;
        // Labeled block: any failed lookup breaks out to the throw below, and only a full pass
        // reaches the return inside it. Lookups run in a fixed order, so when several views are
        // missing, the error names the first one in that order.
        missingId: {
        id = 2131427573;
        // findChildViewById searches beneath root and returns null when nothing has the id. The
        // assignment casts the result to TextView, so a view of another class under this id throws
        // ClassCastException instead of the missing-view error.
        TextView planDescText = ViewBindings.findChildViewById(root, id);
        if (planDescText == null) {
            break missingId;
        }

        id = 2131427574;
        // Required but not kept: the result is only null-checked, so this view must exist in the
        // layout yet gets no field.
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131427575;
        ImageView logoImage = ViewBindings.findChildViewById(root, id);
        if (logoImage == null) {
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
        TextView planSubText = ViewBindings.findChildViewById(root, id);
        if (planSubText == null) {
            break missingId;
        }

        id = 2131427579;
        ImageView closeImage = ViewBindings.findChildViewById(root, id);
        if (closeImage == null) {
            break missingId;
        }

        id = 2131427580;
        // The cast means this id must belong to a ConstraintLayout or one of its subclasses.
        ConstraintLayout headerLayout = ViewBindings.findChildViewById(root, id);
        if (headerLayout == null) {
            break missingId;
        }

        id = 2131427686;
        TextView noteText = ViewBindings.findChildViewById(root, id);
        if (noteText == null) {
            break missingId;
        }

        id = 2131427731;
        TextView featureOneText = ViewBindings.findChildViewById(root, id);
        if (featureOneText == null) {
            break missingId;
        }

        id = 2131427789;
        TextView featureTwoText = ViewBindings.findChildViewById(root, id);
        if (featureTwoText == null) {
            break missingId;
        }

        id = 2131427790;
        TextView featureFourText = ViewBindings.findChildViewById(root, id);
        if (featureFourText == null) {
            break missingId;
        }

        id = 2131427791;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131427914;
        // Checked with no cast at all, so a view of any class passes here as long as the id
        // exists.
        if (ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131427996;
        TextView featureFiveText = ViewBindings.findChildViewById(root, id);
        if (featureFiveText == null) {
            break missingId;
        }

        id = 2131428049;
        if (ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428051;
        TextView minutesText = ViewBindings.findChildViewById(root, id);
        if (minutesText == null) {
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
        ImageView checkOneImage = ViewBindings.findChildViewById(root, id);
        if (checkOneImage == null) {
            break missingId;
        }

        id = 2131428065;
        if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428067;
        ImageView checkThreeImage = ViewBindings.findChildViewById(root, id);
        if (checkThreeImage == null) {
            break missingId;
        }

        id = 2131428068;
        ImageView checkTwoImage = ViewBindings.findChildViewById(root, id);
        if (checkTwoImage == null) {
            break missingId;
        }

        id = 2131428106;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428140;
        TextView disclaimerText = ViewBindings.findChildViewById(root, id);
        if (disclaimerText == null) {
            break missingId;
        }

        id = 2131428174;
        TextView termsText = ViewBindings.findChildViewById(root, id);
        if (termsText == null) {
            break missingId;
        }

        id = 2131428208;
        ChooseSubscriptionToolbar mainToolbar = ViewBindings.findChildViewById(root, id);
        if (mainToolbar == null) {
            break missingId;
        }

        id = 2131428279;
        TextView footerText = ViewBindings.findChildViewById(root, id);
        if (footerText == null) {
            break missingId;
        }

        id = 2131428280;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            break missingId;
        }

        id = 2131428281;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428288;
        TextView cancelText = ViewBindings.findChildViewById(root, id);
        if (cancelText == null) {
            break missingId;
        }

        id = 2131428289;
        ImageView iconImage = ViewBindings.findChildViewById(root, id);
        if (iconImage == null) {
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
        TextView manageText = ViewBindings.findChildViewById(root, id);
        if (manageText == null) {
            break missingId;
        }

        id = 2131428293;
        ImageView badgeImage = ViewBindings.findChildViewById(root, id);
        if (badgeImage == null) {
            break missingId;
        }

        id = 2131428294;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428295;
        ConstraintLayout planLayout = ViewBindings.findChildViewById(root, id);
        if (planLayout == null) {
            break missingId;
        }

        id = 2131428296;
        TextView restoreText = ViewBindings.findChildViewById(root, id);
        if (restoreText == null) {
            break missingId;
        }

        id = 2131428692;
        TextView saleText = ViewBindings.findChildViewById(root, id);
        if (saleText == null) {
            break missingId;
        }

        id = 2131428693;
        TextView promoText = ViewBindings.findChildViewById(root, id);
        if (promoText == null) {
            break missingId;
        }

        id = 2131428694;
        TextView planPriceText = ViewBindings.findChildViewById(root, id);
        if (planPriceText == null) {
            break missingId;
        }

        id = 2131428695;
        TextView legalText = ViewBindings.findChildViewById(root, id);
        if (legalText == null) {
            break missingId;
        }

        id = 2131428699;
        // The pager is required but not stored. The binding gives no access to it other than a
        // fresh lookup from the root.
        if ((ViewPager2) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131428837;
        TextView subtitleText = ViewBindings.findChildViewById(root, id);
        if (subtitleText == null) {
            break missingId;
        }

        id = 2131428907;
        TextView planTitleText = ViewBindings.findChildViewById(root, id);
        if (planTitleText == null) {
            break missingId;
        }

        id = 2131428908;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        id = 2131429180;
        // Any Button subclass also passes this cast.
        Button subscribeButton = ViewBindings.findChildViewById(root, id);
        if (subscribeButton == null) {
            break missingId;
        }

        id = 2131429214;
        // Declared as a plain View, so any view class is accepted for the two dividers.
        View dividerTop = ViewBindings.findChildViewById(root, id);
        if (dividerTop == null) {
            break missingId;
        }

        id = 2131429215;
        View dividerBottom = ViewBindings.findChildViewById(root, id);
        if (dividerBottom == null) {
            break missingId;
        }

        id = 2131429234;
        TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
        if (tabLayout == null) {
            break missingId;
        }

        id = 2131429279;
        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(root, id);
        if (bottomLayout == null) {
            break missingId;
        }

        id = 2131429325;
        TextView secondsText = ViewBindings.findChildViewById(root, id);
        if (secondsText == null) {
            break missingId;
        }

        id = 2131429357;
        TextView periodText = ViewBindings.findChildViewById(root, id);
        if (periodText == null) {
            break missingId;
        }

        id = 2131429390;
        // Last required check; like several earlier ones, it is not stored.
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
            break missingId;
        }

        // Reached only when every lookup above succeeded. The root cast requires the layout's top
        // view to be a ScrollView. Arguments follow the constructor's parameter order, not the
        // lookup order: featureFiveText, for example, is found after two unkept ids but passed
        // right after featureFourText.
        return new ChooseSubscriptionBinding((ScrollView) root, planDescText, logoImage, planSubText, closeImage,
                headerLayout, noteText, featureOneText, featureTwoText, featureFourText, featureFiveText, minutesText, priceText, checkOneImage, checkThreeImage,
                checkTwoImage, disclaimerText, termsText, mainToolbar, footerText, titleText, cancelText, iconImage, manageText,
                badgeImage, planLayout, restoreText, saleText, promoText, planPriceText, legalText, subtitleText,
                planTitleText, subscribeButton, dividerTop, dividerBottom, tabLayout, bottomLayout, secondsText, periodText);
        }
        // Turns the failed id into its full resource name, in package:type/entry form, so the
        // message tells which view the layout lacks.
        String missingId = root.getResources().getResourceName(id);
        // Every missing required view ends in this same NullPointerException; nothing here catches
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
