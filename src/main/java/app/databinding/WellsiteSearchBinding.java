/*
 * Holds one of two layouts under a shared set of field names. The ScrollView constructor (variant
 * 0) and the ConstraintLayout constructor (variant 1) fill the same fields, so the view behind a
 * field depends on the variant. No factory is shown here; callers pass in every view. getRoot
 * casts root back to the type its constructor received.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

public final class WellsiteSearchBinding implements ViewBinding {
    /**
     * Typed as ViewGroup so it can hold either root type.
     */
    public final ViewGroup root;

    public final int variant;

    /**
     * Variant 0 assigns its arguments by position, not by name. Example: primaryTextInput lands in
     * container and secondaryTextInput in recyclerView, and getEmailInput and getPasswordInput
     * read those two fields. WellsiteEditText must be a ViewGroup for these assignments to
     * compile.
     */
    public WellsiteSearchBinding(ScrollView rootView, WellsiteEditText primaryTextInput,
                                  TextView primaryTextInfo, TextView subtitleTextView,
            ScrollView primaryScrollContainer, TextView primaryMessageTextView,
            ImageView primaryImageView, Button primaryButton, WellsiteEditText secondaryTextInput,
            Button secondaryButton, TextView secondaryTextInfo) {
            
        this.variant = 0;
        this.root = rootView;
        this.container = primaryTextInput;
        this.titleText = primaryTextInfo;
        this.subtitleText = subtitleTextView;
        this.scrollContainer = primaryScrollContainer;
        this.statusText = primaryMessageTextView;
        this.iconView = primaryImageView;
        this.actionView = primaryButton;
        // In this variant the field named recyclerView holds the second text input.
        this.recyclerView = secondaryTextInput;
        this.actionButton = secondaryButton;
        this.footerText = secondaryTextInfo;
        }

    /**
     * Here parameters and fields share names, so each view goes where its name says. actionButton
     * is a TextView in this variant, while variant 0 passes a Button.
     */
    public WellsiteSearchBinding(ConstraintLayout rootView, ConstraintLayout scrollContainer,
                                  TextView titleText, ImageView iconView,
                                  TextView subtitleText, ConstraintLayout container,
            TextView statusText, RecyclerView recyclerView,
            ImageView actionView, TextView footerText, TextView actionButton) {

        this.variant = 1;
        this.root = rootView;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.container = container;
        this.statusText = statusText;
        this.recyclerView = recyclerView;
        this.actionView = actionView;
        this.footerText = footerText;
        this.actionButton = actionButton;
        }

    // Variant 0, the start trial signup page: its names for the two inputs.
    public View getEmailInput() {
        // In variant 1 this returns the ConstraintLayout container, not an input.
        return this.container;
    }

    public View getPasswordInput() {
        // In variant 1 this returns the RecyclerView.
        return this.recyclerView;
    }

    public final TextView footerText;

    public final TextView actionButton;

    public final ViewGroup container;

    public final ViewGroup scrollContainer;
    public final TextView statusText;
    public final TextView subtitleText;
    public final ViewGroup recyclerView;
    public final View actionView;
    public final TextView titleText;
    public final ImageView iconView;

    @Override
    public final View getRoot() {
        // Only variant 0 was built with a ScrollView and only variant 1 with a ConstraintLayout,
        // so each cast matches the constructor that set the variant.
        switch (variant) {
            case 0: return (ScrollView) root;
        default: return (ConstraintLayout)root;
        }
    }
}
