/*
 * Gives typed access to one subscription row's fifteen views. Unlike the other bindings, it has no
 * bind method: inflate creates the tree and passes it straight to the private constructor. The
 * constructor fills each field by calling MapBinding.require with the root and an id, in
 * declaration order. The root is kept as a plain View with no cast, and getRoot returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding for one row of the manage subscriptions list (layout subscription_item): title,
 * description and credits, the monthly and annual plan cards, the business overview and the
 * Stripe manage button.
 */
public final class SubscriptionItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView creditsText;
    @NonNull
    public final View monthlyContainer;
    @NonNull
    public final TextView monthlyPriceText;
    @NonNull
    public final Button monthlySelectButton;
    @NonNull
    public final ImageView monthlySelectedIcon;
    @NonNull
    public final View annualContainer;
    @NonNull
    public final TextView annualPriceText;
    @NonNull
    public final Button annualSelectButton;
    @NonNull
    public final ImageView annualSelectedIcon;
    @NonNull
    public final View businessView;
    @NonNull
    public final TextView businessPriceText;
    @NonNull
    public final View nonStripeInfoView;
    @NonNull
    public final Button stripeManageButton;

    private SubscriptionItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each require result is assigned to a typed field, so the view with that id must match
        // the field's type. The calls run in order, so if one throws, the fields after it are
        // never set.
        this.titleText = MapBinding.require(rootView, R.id.title_text);
        this.descriptionText = MapBinding.require(rootView, R.id.description_text);
        this.creditsText = MapBinding.require(rootView, R.id.credits_text);
        this.monthlyContainer = MapBinding.require(rootView, R.id.monthly_container);
        this.monthlyPriceText = MapBinding.require(rootView, R.id.monthly_price_text);
        this.monthlySelectButton = MapBinding.require(rootView, R.id.monthly_select_button);
        this.monthlySelectedIcon = MapBinding.require(rootView, R.id.monthly_selected_icon);
        this.annualContainer = MapBinding.require(rootView, R.id.annual_container);
        this.annualPriceText = MapBinding.require(rootView, R.id.annual_price_text);
        this.annualSelectButton = MapBinding.require(rootView, R.id.annual_select_button);
        this.annualSelectedIcon = MapBinding.require(rootView, R.id.annual_selected_icon);
        this.businessView = MapBinding.require(rootView, R.id.business_view);
        this.businessPriceText = MapBinding.require(rootView, R.id.business_price_text);
        this.nonStripeInfoView = MapBinding.require(rootView, R.id.non_stripe_info_view);
        this.stripeManageButton = MapBinding.require(rootView, R.id.stripe_manage_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so the layout params fit the parent. When
        // attachToParent is true the view is added next, which needs a non-null parent.
        View root = inflater.inflate(R.layout.subscription_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // There is no separate lookup step, because construction itself resolves every child. With
        // the constructor private, an instance can only come from inflating, not from wrapping an
        // existing view.
        return new SubscriptionItemBinding(root);
    }
}
