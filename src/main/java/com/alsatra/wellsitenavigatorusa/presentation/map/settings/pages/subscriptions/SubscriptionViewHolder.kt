/*
 * Binds one subscription row: title, description, a credits note, and then either the business
 * view or the monthly and annual package cards, plus a Stripe manage button. bindSubscription
 * drives the other binders. A card whose product id is in SubscriptionCache.activeSubscriptions is
 * shown as already owned; otherwise its select button gets a PackageClickListener, with code 0 for
 * monthly and 1 for annual. Exceptions while binding are logged through Timber, so the row may be
 * left partly bound instead of crashing.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import timber.log.Timber
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.common.utils.SubscriptionCache
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.MySubscription
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType
import app.databinding.SubscriptionItemBinding

class SubscriptionViewHolder(
    val binding: SubscriptionItemBinding,
    val clickCallbacks: SubscriptionsFragmentCallbacks,
    private val userType: UserType?,
    val onManageClick: LoginNavigationAction
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindMonthlyOption(price: String?, packageType: PackageType?, pkg: Package) {
        try {
            val product = pkg.product
            // The suffix depends only on packageType: with price "$9.99", ANNUAL gives "Flexible:
            // $9.99/Year", and any other type, null included, gives "Flexible: $9.99/Month".
            val planText =
                "Flexible: $price" + ("/" + (if (packageType == PackageType.ANNUAL) "Year" else "Month"))

            // Get References to UI elements
            val card = binding.monthlyContainer
            val priceText = binding.monthlyPriceText
            val selectButton = binding.monthlySelectButton
            val selectedIcon = binding.monthlySelectedIcon

            // Set UI Content
            card.setVisibility(View.VISIBLE)
            priceText.setText(planText)

            // Apply active or selected state
            if (SubscriptionCache.activeSubscriptions?.contains(product.id) == true) {
                // INVISIBLE rather than GONE keeps the button's space, so the card layout does not
                // shift between the owned and unowned states.
                selectButton.setVisibility(View.INVISIBLE)
                selectedIcon.setVisibility(View.VISIBLE)
                priceText.setTextColor(Color.GRAY)
            } else {
                selectedIcon.setVisibility(View.INVISIBLE)
                selectButton.setVisibility(View.VISIBLE)
                // Code 0 marks the monthly card to PackageClickListener; the annual card passes 1.
                selectButton.setOnClickListener(PackageClickListener(this, pkg, 0))
            }
        } catch (e: Exception) {
            // A failure is logged with the package's text, and the card stays visible with
            // whatever content was already set.
            Timber.tag("ManageSubscriptionsAdapter setting monthly option: $pkg").e(e
            )
        }
    }

    fun bindAnnualOption(price: String?, packageType: PackageType?, pkg: Package) {
        try {
            val product = pkg.product
            val planText =
                "Value: $price" + ("/" + (if (packageType == PackageType.ANNUAL) "Year" else "Month"))

            // Get References to UI elements
            val card = binding.annualContainer
            val priceText = binding.annualPriceText
            val selectButton = binding.annualSelectButton
            val selectedIcon = binding.annualSelectedIcon

            // Set UI Content
            card.setVisibility(View.VISIBLE)
            priceText.setText(planText)

            // Apply active or selected state
            if (SubscriptionCache.activeSubscriptions?.contains(product.id) == true) {
                selectButton.setVisibility(View.INVISIBLE)
                selectedIcon.setVisibility(View.VISIBLE)
                priceText.setTextColor(Color.GRAY)
            } else {
                selectedIcon.setVisibility(View.INVISIBLE)
                selectButton.setVisibility(View.VISIBLE)
                // Code 1 marks the annual card for PackageClickListener.
                selectButton.setOnClickListener(PackageClickListener(this, pkg, 1))
            }
        } catch (e: Exception) {
            Timber.tag("ManageSubscriptionsAdapter setting annual option: $pkg").e(e
            )
        }
    }

    fun bindCredits(credits: Int, months: Int) {
        // Any non-zero count shows the note, negative values included: credits 12 and months 3
        // give "Your 12 credits have been converted into free months. You now have 3 months free
        // on your subscription". Zero hides the note with GONE, so it takes no space.
        if (credits != 0) {
            binding.creditsText.setVisibility(View.VISIBLE)
            binding.creditsText.setText(
                "Your $credits credits have been converted into free months. You now have " + months + " months free on your subscription"
            )
        } else {
            binding.creditsText.setVisibility(View.GONE)
        }
    }

    fun bindSubscription(sub: MySubscription) {
        try {
            Log.i(
                "i/ManageSubscriptions",
                "Subscription Title: " + sub.title + ", is business -> " + sub.businessSubscription
            )

            val titleString = sub.title
            val description = sub.description

            // Set Title and Description
            try {
                // This inner try lets a failure in title or description be logged while binding
                // continues with credits and plans.
                binding.titleText.setText(titleString)
                binding.descriptionText.setText(description)
            } catch (e: Exception) {
                Timber.tag("ManageSubscriptionsAdapter setting subscription $titleString").e(e
                )
            }

            // Set Credits
            bindCredits(sub.credits, sub.freeMonths)

            // Set Business Subscription Overview or Monthly/Annual Selection Views
            val currentUserType = userType
            // Business subscriptions and both legacy-unlimited user types show only the business
            // view, with the package cards and the business price text hidden.
            if (sub.businessSubscription || currentUserType == UserType.LEGACY_UNLIMITED || currentUserType == UserType.LEGACY_UNLIMITED_IOS) {
                binding.businessView.setVisibility(View.VISIBLE)
                binding.monthlyContainer.setVisibility(View.GONE)
                binding.annualContainer.setVisibility(View.GONE)
                binding.businessPriceText.setVisibility(View.GONE)
            } else {
                binding.businessView.setVisibility(View.GONE)

                // Bind Monthly and Annual Package Options
                sub.monthly?.let { monthlyPackage ->
                    val priceString = monthlyPackage.product.price.formatted
                    // The price shown is the product's formatted price string. A missing package
                    // hides its card with GONE instead of leaving a stale card from an earlier
                    // bind.
                    bindMonthlyOption(priceString, monthlyPackage.packageType, monthlyPackage)
                } ?: run {
                    binding.monthlyContainer.setVisibility(View.GONE)
                }
                sub.annual?.let { annualPackage ->
                    val priceString = annualPackage.product.price.formatted
                    bindAnnualOption(priceString, annualPackage.packageType, annualPackage)
                } ?: run {
                    binding.annualContainer.setVisibility(View.GONE)
                }
            }

            // Set Stripe Info View
            if (sub.isStripe) {
                // For Stripe rows, the manage button's listener uses code 0, which invokes this
                // holder's onManageClick.
                binding.nonStripeInfoView.setVisibility(View.GONE)
                binding.stripeManageButton.setVisibility(View.VISIBLE)
                binding.stripeManageButton.setOnClickListener(ManageClickListener(this, 0))
            } else {
                // Non-Stripe rows leave nonStripeInfoView's visibility as it was.
                binding.stripeManageButton.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            // Any other exception during binding is logged under the subscription's title.
            Timber.tag("ManageSubscriptionsAdapter binding subscription: " + sub.title).e(e
            )
        }
    }

    companion object {
        const val ITEM_VIEW_TYPE_ITEM = 0

        /** Inflates a row for the adapter's list. */
        fun from(
            parent: ViewGroup,
            clickCallbacks: SubscriptionsFragmentCallbacks,
            userType: UserType?,
            onManageClick: LoginNavigationAction
        ): SubscriptionViewHolder {
            // attachToRoot is false because RecyclerView attaches the row to the parent itself.
            val binding = SubscriptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubscriptionViewHolder(binding, clickCallbacks, userType, onManageClick)
        }
    }
}
