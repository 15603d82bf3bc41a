/*
 * Inflates or wraps the plan sheet layout and resolves its 37 required child views into final
 * fields: header and feature texts, the free-trial button, two plan cards, price and promo texts,
 * dividers, three check marks and several images. inflate produces the view tree and hands it to
 * bind, which looks up each id in a fixed order and makes a single constructor call only after all
 * of them are found. The object keeps no other state and sets nothing on the views; filling,
 * styling and wiring them is left to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout choose_your_plan_sheet_modal_fragment: the plan sheet's texts, plan cards, check marks and images that ChooseYourPlanSheetModalFragment reads (its quote pager, view_pager, is looked up by id).
 */
public final class ChooseYourPlanSheetModalFragmentBinding implements ViewBinding {
    /**
     * The same object getRoot returns; bind casts to ConstraintLayout, so the layout root must be
     * one.
     */
    public final ConstraintLayout rootView;

    public final TextView legalText;

    public final TextView subtitleText;

    /**
     * The only field typed Button; a widget of another class under this id fails bind with
     * ClassCastException.
     */
    public final Button startFreeTrialButton;

    public final TextView manageText;

    public final TextView titleText;

    /**
     * Five feature lines, one field each. Adding a sixth means a new field, a constructor
     * parameter and assignment, a lookup in bind, and an argument in bind's constructor call, each
     * in matching position.
     */
    public final TextView featureOneText;

    public final TextView featureTwoText;

    public final TextView featureThreeText;

    public final TextView featureFourText;

    public final TextView featureFiveText;

    /**
     * Both plan cards are typed ConstraintLayout rather than View, as is bottomLayout, so the
     * layout must use that class (or a subclass) for all three.
     */
    public final ConstraintLayout annualPlanLayout;

    public final ConstraintLayout monthlyPlanLayout;

    public final TextView termsText;

    public final TextView noteText;

    public final ConstraintLayout bottomLayout;

    public final TextView restoreText;

    /**
     * The current and old prices are separate views with nothing linking them here; the caller
     * sets each one.
     */
    public final TextView priceText;

    public final TextView oldPriceText;

    public final TextView planTitleText;

    /**
     * Bound to its own id, distinct from priceText; setting one leaves the other unchanged.
     */
    public final TextView planPriceText;

    public final TextView planSubText;

    public final TextView planDescText;

    public final TextView promoText;

    public final TextView saleText;

    public final TextView periodText;

    public final TextView cancelText;

    public final TextView disclaimerText;

    public final TextView footerText;

    /**
     * Both dividers are plain View, so any widget class may stand there, and only a missing id can
     * make their lookups fail.
     */
    public final View dividerTop;

    public final View dividerBottom;

    /**
     * Three check marks against five feature texts; the fields hold no pairing between them, so
     * which text a check sits beside is decided only by the layout.
     */
    public final ImageView checkOneImage;

    public final ImageView checkTwoImage;

    public final ImageView checkThreeImage;

    /**
     * An ImageView, not a Button; a click listener set on it works as it does on any View.
     */
    public final ImageView closeImage;

    public final ImageView badgeImage;

    public final ImageView logoImage;

    public final ImageView iconImage;

    /**
     * Parameters are positional and most share the type TextView, so swapping two arguments in
     * bind's constructor call still compiles but stores the wrong view in each field. Keep the
     * parameter list, the assignments and that call in the same order.
     */
    private ChooseYourPlanSheetModalFragmentBinding(ConstraintLayout rootView, TextView legalText, TextView subtitleText, Button startFreeTrialButton, TextView manageText, TextView titleText, TextView featureOneText, TextView featureTwoText, TextView featureThreeText, TextView featureFourText, TextView featureFiveText, ConstraintLayout annualPlanLayout, ConstraintLayout monthlyPlanLayout, TextView termsText, TextView noteText, ConstraintLayout bottomLayout, TextView restoreText, TextView priceText, TextView oldPriceText, TextView planTitleText, TextView planPriceText, TextView planSubText, TextView planDescText, TextView promoText, TextView saleText, TextView periodText, TextView cancelText, TextView disclaimerText, TextView footerText, View dividerTop, View dividerBottom, ImageView checkOneImage, ImageView checkTwoImage, ImageView checkThreeImage, ImageView closeImage, ImageView badgeImage, ImageView logoImage, ImageView iconImage) {
        // Plain assignments with no checks; non-null views are guaranteed only because the
        // constructor is private and bind calls it after every lookup has succeeded.
        this.rootView = rootView;
        this.legalText = legalText;
        this.subtitleText = subtitleText;
        this.startFreeTrialButton = startFreeTrialButton;
        this.manageText = manageText;
        this.titleText = titleText;
        this.featureOneText = featureOneText;
        this.featureTwoText = featureTwoText;
        this.featureThreeText = featureThreeText;
        this.featureFourText = featureFourText;
        this.featureFiveText = featureFiveText;
        this.annualPlanLayout = annualPlanLayout;
        this.monthlyPlanLayout = monthlyPlanLayout;
        this.termsText = termsText;
        this.noteText = noteText;
        this.bottomLayout = bottomLayout;
        this.restoreText = restoreText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.planTitleText = planTitleText;
        this.planPriceText = planPriceText;
        this.planSubText = planSubText;
        this.planDescText = planDescText;
        this.promoText = promoText;
        this.saleText = saleText;
        this.periodText = periodText;
        this.cancelText = cancelText;
        this.disclaimerText = disclaimerText;
        this.footerText = footerText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.checkOneImage = checkOneImage;
        this.checkTwoImage = checkTwoImage;
        this.checkThreeImage = checkThreeImage;
        this.closeImage = closeImage;
        this.badgeImage = badgeImage;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChooseYourPlanSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not applied and the
        // sheet is not attached.
        return inflate(inflater, null, false);
    }

    public static ChooseYourPlanSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater; attaching happens through
        // addView below.
        View root = inflater.inflate(R.layout.choose_your_plan_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here, after inflation has
            // already run.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static ChooseYourPlanSheetModalFragmentBinding bind(View rootView) {
        // Reassigned before each lookup and never after a failure, so at the break it names the
        // view that was not found.
        int id;
        // Every lookup follows one shape: set id, search, break on null. A break skips the
        // remaining lookups and the constructor call. For example, if terms_text and icon_image
        // are both missing, the break happens at terms_text, the thirteenth lookup, and icon_image
        // is never searched.
        missingId: {
            id = R.id.legal_text;
            // findChildViewById searches the root's children and their subtrees, not the root. The
            // target type comes from the variable, so a legal_text view that is not a TextView
            // throws ClassCastException here instead of reaching the null check.
            TextView legalText = ViewBindings.findChildViewById(rootView, id);
            if (legalText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.start_free_trial_button;
            // A start_free_trial_button that is a TextView but not a Button fails here with
            // ClassCastException, not with the missing-view message.
            Button startFreeTrialButton = ViewBindings.findChildViewById(rootView, id);
            if (startFreeTrialButton == null) {
                break missingId;
            }

            id = R.id.manage_text;
            TextView manageText = ViewBindings.findChildViewById(rootView, id);
            if (manageText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.feature_one_text;
            TextView featureOneText = ViewBindings.findChildViewById(rootView, id);
            if (featureOneText == null) {
                break missingId;
            }

            id = R.id.feature_two_text;
            TextView featureTwoText = ViewBindings.findChildViewById(rootView, id);
            if (featureTwoText == null) {
                break missingId;
            }

            id = R.id.feature_three_text;
            TextView featureThreeText = ViewBindings.findChildViewById(rootView, id);
            if (featureThreeText == null) {
                break missingId;
            }

            id = R.id.feature_four_text;
            TextView featureFourText = ViewBindings.findChildViewById(rootView, id);
            if (featureFourText == null) {
                break missingId;
            }

            id = R.id.feature_five_text;
            TextView featureFiveText = ViewBindings.findChildViewById(rootView, id);
            if (featureFiveText == null) {
                break missingId;
            }

            id = R.id.annual_plan_layout;
            // Typed ConstraintLayout: a plan card built from another layout class fails this
            // assignment even though the id exists.
            ConstraintLayout annualPlanLayout = ViewBindings.findChildViewById(rootView, id);
            if (annualPlanLayout == null) {
                break missingId;
            }

            id = R.id.monthly_plan_layout;
            ConstraintLayout monthlyPlanLayout = ViewBindings.findChildViewById(rootView, id);
            if (monthlyPlanLayout == null) {
                break missingId;
            }

            id = R.id.terms_text;
            TextView termsText = ViewBindings.findChildViewById(rootView, id);
            if (termsText == null) {
                break missingId;
            }

            id = R.id.note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            // The third lookup typed ConstraintLayout; the same type rule as the plan cards
            // applies.
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.restore_text;
            TextView restoreText = ViewBindings.findChildViewById(rootView, id);
            if (restoreText == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.old_price_text;
            TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText == null) {
                break missingId;
            }

            id = R.id.plan_title_text;
            TextView planTitleText = ViewBindings.findChildViewById(rootView, id);
            if (planTitleText == null) {
                break missingId;
            }

            id = R.id.plan_price_text;
            TextView planPriceText = ViewBindings.findChildViewById(rootView, id);
            if (planPriceText == null) {
                break missingId;
            }

            id = R.id.plan_sub_text;
            TextView planSubText = ViewBindings.findChildViewById(rootView, id);
            if (planSubText == null) {
                break missingId;
            }

            id = R.id.plan_desc_text;
            TextView planDescText = ViewBindings.findChildViewById(rootView, id);
            if (planDescText == null) {
                break missingId;
            }

            id = R.id.promo_text;
            TextView promoText = ViewBindings.findChildViewById(rootView, id);
            if (promoText == null) {
                break missingId;
            }

            id = R.id.sale_text;
            TextView saleText = ViewBindings.findChildViewById(rootView, id);
            if (saleText == null) {
                break missingId;
            }

            id = R.id.period_text;
            TextView periodText = ViewBindings.findChildViewById(rootView, id);
            if (periodText == null) {
                break missingId;
            }

            id = R.id.cancel_text;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.disclaimer_text;
            TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.divider_top;
            // Because the target is View, this and divider_bottom can fail only by being absent,
            // never on type.
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.check_one_image;
            // The check marks and the images after them must each be an ImageView or a subclass of
            // it.
            ImageView checkOneImage = ViewBindings.findChildViewById(rootView, id);
            if (checkOneImage == null) {
                break missingId;
            }

            id = R.id.check_two_image;
            ImageView checkTwoImage = ViewBindings.findChildViewById(rootView, id);
            if (checkTwoImage == null) {
                break missingId;
            }

            id = R.id.check_three_image;
            ImageView checkThreeImage = ViewBindings.findChildViewById(rootView, id);
            if (checkThreeImage == null) {
                break missingId;
            }

            id = R.id.close_image;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Reached only when all 37 lookups succeeded. The root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout, and bind does not catch it, so that
            // error reaches the caller as is.
            return new ChooseYourPlanSheetModalFragmentBinding((ConstraintLayout) rootView, legalText, subtitleText, startFreeTrialButton, manageText, titleText, featureOneText, featureTwoText, featureThreeText, featureFourText, featureFiveText, annualPlanLayout, monthlyPlanLayout, termsText, noteText, bottomLayout, restoreText, priceText, oldPriceText, planTitleText, planPriceText, planSubText, planDescText, promoText, saleText, periodText, cancelText, disclaimerText, footerText, dividerTop, dividerBottom, checkOneImage, checkTwoImage, checkThreeImage, closeImage, badgeImage, logoImage, iconImage);
        }
        // getResourceName returns package:type/entry, so the message ends, for example, in
        // id/legal_text when that is the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
